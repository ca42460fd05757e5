/*
 * Serves both as a Gson response wrapper and as the manufacturer/product item inside it. result,
 * desc and userData carry the response status, and data holds the parsed items of this same type.
 * Item fields use @SerializedName with an alternate key, so JSON with either "name" or "name1"
 * fills manufacturerName. Under Gson's rules, if both keys appear, the one read last wins. type,
 * manufacturerString and mList are not renamed, so Gson maps them only from keys matching their
 * own field names.
 */
package com.selsatec.installer.entity.stationconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 厂商及产品数据封装类
 */

public class ManufacturerBean implements Serializable {

    /**
     * These public response fields are read directly; none of result, desc, userData or data has a
     * getter or setter.
     */
    public int result;
    public String desc;
    public int userData;

    /**
     * Nested items are instances of this same class; their own result, desc and data stay at
     * defaults unless the JSON nests those keys inside each item.
     */
    public List<ManufacturerBean> data;
    /**
     * 类型
     */
    private int type;
    /**
     * 分组ID
     */
    @SerializedName(value = "groupId", alternate = "groupId1")
    private String groupId;
    /**
     * 产品ID
     */
    @SerializedName(value = "productId", alternate = "productId1")
    private String manufacturerId;

    /**
     * 名称
     */
    @SerializedName(value = "name", alternate = "name1")
    private String manufacturerName;
    /**
     * 型号
     */
    @SerializedName(value = "model", alternate = "model1")
    private String modle;
    /**
     * 设备类型
     */
    @SerializedName(value = "devType", alternate = "devType1")
    private int deviceType;
    /**
     * 确认状态
     */
    @SerializedName(value = "confirm", alternate = "confirm1")
    private int status;
    /**
     * 注释
     */
    @SerializedName(value = "comment", alternate = "comment1")
    private String description;

    /**
     * Filled by the first constructor or its setter; it has no JSON alias.
     */
    private String manufacturerString;

    /**
     * A separate list from the public data field; getmList and setmList touch only mList, never
     * data.
     */
    private List<ManufacturerBean> mList;

    /**
     * No-argument constructor that Gson can use to create instances before filling the fields.
     */
    public ManufacturerBean() {
    }

    /**
     * 厂商数据的封装(类型/产品ID/名称/厂商字符串/型号)
     */
    public ManufacturerBean(int type, String manufacturerId, String manufacturerName, String manufacturerString, String modle) {
        // This constructor leaves deviceType and status at 0 and groupId and description null.
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.manufacturerName = manufacturerName;
        this.manufacturerString = manufacturerString;
        this.modle = modle;
    }

    /**
     * This constructor leaves manufacturerName, manufacturerString and groupId null.
     */
    public ManufacturerBean(int type, String manufacturerId, String modle, int deviceType, int status, String description) {
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.modle = modle;
        this.deviceType = deviceType;
        this.status = status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerString() {
        return manufacturerString;
    }

    public String getModle() {
        return modle;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public List<ManufacturerBean> getmList() {
        return mList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerString(String manufacturerString) {
        this.manufacturerString = manufacturerString;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmList(List<ManufacturerBean> mList) {
        this.mList = mList;
    }

    /**
     * Leaves out groupId, mList and all response fields, so a logged wrapper shows only its
     * item-level fields, which are all defaults.
     */
    @Override
    public String toString() {
        return "ManufacturerBean{" +
                "type=" + type +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", manufacturerString='" + manufacturerString + '\'' +
                ", modle='" + modle + '\'' +
                ", deviceType=" + deviceType +
                ", status=" + status +
                ", description='" + description + '\'' +
                '}';
    }
}
