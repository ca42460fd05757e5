/*
 * Serializable row for one reporting-cycle setting: sequence number, cycle seconds, a type title,
 * an int count, the cycle value and a substring of it. Every value except count is a string held
 * as given. The constructor sets all six fields, and each has a getter and setter. Nothing parses
 * or cross-checks cycSecond, reportingCycle and reportingCycleSubString.
 */
package com.selsatec.installer.entity.stationconfig;

import java.io.Serializable;

/**
 * 上报周期设置数据封装类
 */

public class ReportingCycleBean implements Serializable {

    /**
     * Item序号
     */
    private String sequenceNumber;
    /**
     * 周期秒数
     */
    private String cycSecond;
    /**
     * Item数据标题
     */
    private String reportingType;
    /**
     * 计数
     */
    private int count;
    /**
     * 上报周期数值
     */
    private String reportingCycle;
    /**
     * 上报周期子串
     */
    private String reportingCycleSubString;

    /**
     * sequenceNumber is a String, so sorting rows by it compares text: "10" comes before "9".
     * Compare them as numbers if order matters.
     */
    public ReportingCycleBean(String sequenceNumber, String cycSecond, String reportingType, int count, String reportingCycle, String reportingCycleSubString) {
        this.sequenceNumber = sequenceNumber;
        this.cycSecond = cycSecond;
        this.reportingType = reportingType;
        this.count = count;
        this.reportingCycle = reportingCycle;
        this.reportingCycleSubString = reportingCycleSubString;
    }

    /**
     * count is the only numeric field; the cycle values stay text until a caller converts them.
     */
    public int getCount() {
        return count;
    }

    public String getCycSecond() {
        return cycSecond;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public String getReportingCycleSubString() {
        return reportingCycleSubString;
    }

    public String getReportingType() {
        return reportingType;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycSecond(String cycSecond) {
        this.cycSecond = cycSecond;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public void setReportingCycleSubString(String reportingCycleSubString) {
        this.reportingCycleSubString = reportingCycleSubString;
    }

    public void setReportingType(String reportingType) {
        this.reportingType = reportingType;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * String fields print in quotes and count prints bare, so a null string shows as 'null' inside
     * quotes.
     */
    @Override
    public String toString() {
        return "ReportingCycleBean{" +
                "sequenceNumber='" + sequenceNumber + '\'' +
                ", cycSecond='" + cycSecond + '\'' +
                ", reportingType='" + reportingType + '\'' +
                ", count=" + count +
                ", reportingCycle='" + reportingCycle + '\'' +
                ", reportingCycleSubString='" + reportingCycleSubString + '\'' +
                '}';
    }
}
