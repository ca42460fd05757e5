/*
 * Gson target for a record-list response: status fields plus four public NoteBean lists, one
 * general and three split by user, operation and device. No accessors exist.
 */
package com.selsatec.installer.entity.stationconfig;

import com.selsatec.installer.entity.NoteBean;

import java.io.Serializable;
import java.util.List;

/**
 * 记录列表数据封装类
 */

public class NoteJsonBean implements Serializable {

    public int result;
    public String desc;
    public int total;
    public int type;
    public int userData;

    public List<NoteBean> data;
    public List<NoteBean> dataUser;
    public List<NoteBean> dataOperation;
    public List<NoteBean> dataDevice;
}
