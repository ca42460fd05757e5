/*
 * Acts both as a Gson response wrapper (result, userData, desc, type, data) and as the point-name
 * item it carries: board uid, cType, item type, item id, and Chinese and English names. DaoSession
 * also registers this class with SubentryNameBeanDao, so the same type is stored through greenDAO.
 * itemId reads "itemId" or "id", itemName reads "name" or "name2", and itemNameEn reads "ename" or
 * "ename2".
 */
package com.selsatec.installer.entity.stationconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 子项名称实体类
 */

public class SubentryNameBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling while
     * the fields stay compatible; changing it makes older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -763618247875550325L;
    public int result;
    public int userData;
    public String desc;

    /**
     * Items of this same class parsed from the response; separate from mList.
     */
    public List<SubentryNameBean> data;
    public int type;
    /**
     * 板卡ID
     */
    private String uid;
    /**
     * 板卡数据：cType
     */
    private int cType;
    /**
     * 点位类型
     */
    private int itemType;
    /**
     * 点位ID
     */
    @SerializedName(value = "itemId", alternate = "id")
    private int itemId;
    /**
     * 点位名称
     */
    @SerializedName(value = "name", alternate = "name2")
    private String itemName;
    /**
     * 点位英文名称
     */
    @SerializedName(value = "ename", alternate = "ename2")
    private String itemNameEn;
    /**
     * Set only through setmList; getmList and setmList never read or write data.
     */
    private List<SubentryNameBean> mList;

    /**
     * Item constructor; the response fields stay at their defaults of 0 or null.
     */
    public SubentryNameBean(String uid, int cType, int itemType, int itemId, String itemName, String itemNameEn) {
        this.uid = uid;
        this.cType = cType;
        this.itemType = itemType;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemNameEn = itemNameEn;
    }

    /**
     * No-argument constructor used when the object is built from JSON and its fields are filled
     * afterward.
     */
    public SubentryNameBean() {

    }

    /**
     * getCType and getcType return the same field, and setCType and setcType write it, so either
     * spelling reads and changes one value.
     */
    public int getCType() {
        return cType;
    }

    /**
     * desc is also public, so direct access and this getter see the same value.
     */
    public String getDesc() {
        return desc;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNameEn() {
        return itemNameEn;
    }

    public int getItemType() {
        return itemType;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getUserData() {
        return userData;
    }

    public int getcType() {
        return cType;
    }

    public List<SubentryNameBean> getmList() {
        return mList;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNameEn(String itemNameEn) {
        this.itemNameEn = itemNameEn;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public void setmList(List<SubentryNameBean> mList) {
        this.mList = mList;
    }

    /**
     * Prints item fields only; the response fields, data and mList are left out.
     */
    @Override
    public String toString() {
        return "SubentryNameBean{" +
                "uid='" + uid + '\'' +
                ", cType=" + cType +
                ", itemType=" + itemType +
                ", itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemNameEn='" + itemNameEn + '\'' +
                '}';
    }
}
