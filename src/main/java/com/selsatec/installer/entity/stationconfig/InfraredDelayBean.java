/*
 * Serializable item for one infrared-delay setting row: an int count, a type title, and three
 * strings for the seconds value, the delay value and a substring of it. The constructor fills all
 * five fields, and each has a getter and setter. Values are kept exactly as given. Nothing parses
 * them or checks that the seconds, delay and substring strings agree.
 */
package com.selsatec.installer.entity.stationconfig;

import java.io.Serializable;

/**
 * 红外延时设置Item数据封装类
 */

public class InfraredDelayBean implements Serializable {

    /**
     * 红外延时计数
     */
    private int mInfraredDelayCount;
    /**
     * 类型标题
     */
    private String type;
    /**
     * 红外延时秒数
     */
    private String mInfraredDelaySecond;
    /**
     * 红外延时
     */
    private String mInfraredDelay;
    /**
     * 红外延时子串
     */
    private String mInfraredDelaySubString;

    /**
     * Seconds and delay are strings, so numeric use needs the caller to parse them; a null or
     * non-numeric value is not rejected here.
     */
    public InfraredDelayBean(int mInfraredDelayCount, String type, String mInfraredDelaySecond, String mInfraredDelay, String mInfraredDelaySubString) {
        this.mInfraredDelayCount = mInfraredDelayCount;
        this.type = type;
        this.mInfraredDelaySecond = mInfraredDelaySecond;
        this.mInfraredDelay = mInfraredDelay;
        this.mInfraredDelaySubString = mInfraredDelaySubString;
    }

    public String getType() {
        return type;
    }

    public String getmInfraredDelay() {
        return mInfraredDelay;
    }

    public int getmInfraredDelayCount() {
        return mInfraredDelayCount;
    }

    public String getmInfraredDelaySecond() {
        return mInfraredDelaySecond;
    }

    public String getmInfraredDelaySubString() {
        return mInfraredDelaySubString;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmInfraredDelay(String mInfraredDelay) {
        this.mInfraredDelay = mInfraredDelay;
    }

    public void setmInfraredDelayCount(int mInfraredDelayCount) {
        this.mInfraredDelayCount = mInfraredDelayCount;
    }

    public void setmInfraredDelaySecond(String mInfraredDelaySecond) {
        this.mInfraredDelaySecond = mInfraredDelaySecond;
    }

    public void setmInfraredDelaySubString(String mInfraredDelaySubString) {
        this.mInfraredDelaySubString = mInfraredDelaySubString;
    }

    /**
     * The three delay strings print in quotes, while count and type print bare.
     */
    @Override
    public String toString() {
        return "InfraredDelayBean{" +
                "mInfraredDelayCount=" + mInfraredDelayCount +
                ", type=" + type +
                ", mInfraredDelaySecond='" + mInfraredDelaySecond + '\'' +
                ", mInfraredDelay='" + mInfraredDelay + '\'' +
                ", mInfraredDelaySubString='" + mInfraredDelaySubString + '\'' +
                '}';
    }
}
