/*
 * Serves as a Gson target for a response with status fields and the yc and yx string lists. It
 * also works as a per-device summary: gateway id, address, time, point counts, and DataRowBean
 * rows for each of the two kinds. gatewayId, address and time read from "devId", "addr" and "time"
 * or from their alternates ending in 1. The stored counts are independent of the list sizes, so a
 * caller that edits a list must update its count too.
 */
package com.selsatec.installer.entity.stationconfig;

import com.selsatec.installer.entity.DataRowBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 封装遥测、遥信数据
 */

public class TelecommTelemetryBean implements Serializable {

    /**
     * Public response fields with no accessors; lists absent from the JSON stay null.
     */
    public String desc;
    public int result;
    public int userData;
    public List<String> yc;
    public List<String> yx;
    /**
     * Holds another instance of this class. toString does not print it, so a bean that points at
     * itself does not recurse there.
     */
    private TelecommTelemetryBean mTelecommTelemetryBean;

    /**
     * The JSON key for gatewayId is "devId", or "devId1" as the alternate; if both appear, the one
     * read last wins.
     */
    @SerializedName(value = "devId", alternate = "devId1")
    private String gatewayId;
    @SerializedName(value = "addr", alternate = "addr1")
    private int address;
    /**
     * time is kept as the received string; nothing here parses it as a date.
     */
    @SerializedName(value = "time", alternate = "time1")
    private String time;
    /**
     * These counts are stored separately from mListTelecomm and mListTelemetry and are never
     * recomputed from them.
     */
    private int telecommNumber;
    private int telemetryNumber;

    private List<DataRowBean> mListTelecomm;
    private List<DataRowBean> mListTelemetry;

    /**
     * No-argument constructor for JSON parsing; every field starts at 0 or null.
     */
    public TelecommTelemetryBean() {
    }

    public int getAddress() {
        return address;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getTelecommNumber() {
        return telecommNumber;
    }

    public int getTelemetryNumber() {
        return telemetryNumber;
    }

    public String getTime() {
        return time;
    }

    public List<DataRowBean> getmListTelecomm() {
        return mListTelecomm;
    }

    public List<DataRowBean> getmListTelemetry() {
        return mListTelemetry;
    }

    public TelecommTelemetryBean getmTelecommTelemetryBean() {
        return mTelecommTelemetryBean;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setTelecommNumber(int telecommNumber) {
        this.telecommNumber = telecommNumber;
    }

    public void setTelemetryNumber(int telemetryNumber) {
        this.telemetryNumber = telemetryNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setmListTelecomm(List<DataRowBean> mListTelecomm) {
        this.mListTelecomm = mListTelecomm;
    }

    public void setmListTelemetry(List<DataRowBean> mListTelemetry) {
        this.mListTelemetry = mListTelemetry;
    }

    public void setmTelecommTelemetryBean(TelecommTelemetryBean mTelecommTelemetryBean) {
        this.mTelecommTelemetryBean = mTelecommTelemetryBean;
    }

    /**
     * Leaves out the response fields, yc, yx and the nested bean.
     */
    @Override
    public String toString() {
        return "TelecommTelemetryBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", time='" + time + '\'' +
                ", telecommNumber=" + telecommNumber +
                ", telemetryNumber=" + telemetryNumber +
                ", mListTelecomm=" + mListTelecomm +
                ", mListTelemetry=" + mListTelemetry +
                '}';
    }

    /**
     * Lists are stored by reference; the counts are supplied separately, and the response fields
     * and nested bean stay null or 0.
     */
    public TelecommTelemetryBean(String gatewayId, int address, String time, int telecommNumber, int telemetryNumber,
                                 List<DataRowBean> mListTelecomm, List<DataRowBean> mListTelemetry) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.time = time;
        this.telecommNumber = telecommNumber;
        this.telemetryNumber = telemetryNumber;
        this.mListTelecomm = mListTelecomm;
        this.mListTelemetry = mListTelemetry;
    }
}
