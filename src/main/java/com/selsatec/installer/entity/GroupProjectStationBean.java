/*
 * Holds a result code and description alongside station, project and group lists, plus a default
 * latitude, longitude and address, all in public fields.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

public class GroupProjectStationBean implements Serializable {

    public int result;
    public String desc;
    public List<ProjectBean> group;
    //站、项目、组
    public List<StationBean> mStationBeanList;
    public List<ProjectBean> mProjectBeanList;
    public List<ProjectBean> mGroupBeanList;
    public double mDefaultFirstStationLatitude;
    public double mDefaultFirstStationLongitude;
    public String mDefaultFirstGroupAddress;
}
