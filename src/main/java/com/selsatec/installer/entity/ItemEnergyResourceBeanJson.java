/*
 * Holds a response's result, desc, userData, type, num and total values and a list of
 * SubentryNameBean entries.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import java.io.Serializable;
import java.util.List;

public class ItemEnergyResourceBeanJson implements Serializable {

    public int result;
    public String desc;
    public int userData;
    public int type;
    public int num;
    public int total;
   public List<SubentryNameBean> data;
}
