/*
 * Describes one row of a configuration list: its position, a viewType that picks the row layout,
 * left and right text, an optional id string, an icon resource id with a visibility flag, and
 * either a must-input flag or a list of ComBean entries. The two constructors split those cases.
 * The first sets mustInputFlag and leaves mComBeanList null. The second sets the COM list and
 * leaves mustInputFlag at 0. toString prints every field except nameId.
 */
package com.selsatec.installer.entity.stationconfig;

import java.io.Serializable;
import java.util.List;

/**
 * 配置列表子项的实体类
 */

public class ConfigItemBean implements Serializable {

    /**
     * Item的序号
     */
    private int number;
    /**
     * 根据ViewType区分列表子项的布局
     */
    private int viewType;
    /**
     * 左栏信息
     */
    private String nameLeft;
    /**
     * 右栏信息
     */
    private String nameRight;
    /**
     * ID信息
     */
    private String nameId;
    /**
     * 图标资源ID
     */
    private int imageId;
    /**
     * 图标是否可见
     */
    private int imageVisiableFlag;

    /**
     * 是否必须输入
     */
    private int mustInputFlag;

    /**
     * 子项中Com数据的集合
     */
    private List<ComBean> mComBeanList;

    /**
     * Constructor for rows that carry an input requirement; mComBeanList stays null, so code
     * calling getmComBeanList on such a row must handle null.
     */
    public ConfigItemBean(int number, int viewType, String nameLeft, String nameRight, int imageId, int imageVisiableFlag, int mustInputFlag) {
        this.number = number;
        this.viewType = viewType;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.imageId = imageId;
        this.imageVisiableFlag = imageVisiableFlag;
        this.mustInputFlag = mustInputFlag;
    }

    /**
     * Constructor for rows that carry COM entries; mustInputFlag defaults to 0, and the list is
     * kept by reference, so later edits to it show in this row.
     */
    public ConfigItemBean(int number, int viewType, String nameLeft, String nameRight, int imageId, int imageVisiableFlag, List<ComBean> mComBeanList) {
        this.number = number;
        this.viewType = viewType;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.imageId = imageId;
        this.imageVisiableFlag = imageVisiableFlag;
        this.mComBeanList = mComBeanList;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageVisiableFlag() {
        return imageVisiableFlag;
    }

    public int getMustInputFlag() {
        return mustInputFlag;
    }

    /**
     * nameId is null unless setNameId was called, since neither constructor sets it.
     */
    public String getNameId() {
        return nameId;
    }

    public String getNameLeft() {
        return nameLeft;
    }

    public String getNameRight() {
        return nameRight;
    }

    public int getNumber() {
        return number;
    }

    public int getViewType() {
        return viewType;
    }

    public List<ComBean> getmComBeanList() {
        return mComBeanList;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageVisiableFlag(int imageVisiableFlag) {
        this.imageVisiableFlag = imageVisiableFlag;
    }

    public void setMustInputFlag(int mustInputFlag) {
        this.mustInputFlag = mustInputFlag;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setNameLeft(String nameLeft) {
        this.nameLeft = nameLeft;
    }

    public void setNameRight(String nameRight) {
        this.nameRight = nameRight;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setmComBeanList(List<ComBean> mComBeanList) {
        this.mComBeanList = mComBeanList;
    }

    @Override
    public String toString() {
        return "ConfigItemBean{" +
                "number=" + number +
                ", viewType=" + viewType +
                ", nameLeft='" + nameLeft + '\'' +
                ", nameRight='" + nameRight + '\'' +
                ", imageId=" + imageId +
                ", imageVisiableFlag=" + imageVisiableFlag +
                ", mustInputFlag=" + mustInputFlag +
                ", mComBeanList=" + mComBeanList +
                '}';
    }
}
