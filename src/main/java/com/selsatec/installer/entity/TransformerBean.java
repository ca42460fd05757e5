/*
 * Carries one transformer's identifiers, descriptive strings, integer power figures and two float
 * rates, plus attached analysis data. The two constructors share their first fourteen parameters
 * and differ only in the last. One stores a ModuleAnalysisBean in electricBean, and the other
 * stores grouped ElectricBean lists in mElectricBeanSubList. An instance built by either
 * constructor therefore has at most one of those two set, and the other null. The accessors read
 * or write fields directly, and toString prints every field.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No no-argument constructor is declared, so code can build instances only through the two full
 * constructors.
 */
public class TransformerBean implements Serializable {

    private String stationId;
    private String transformerId;
    private int type;
    private String manufacturerId;
    private String model;
    private String time;
    private String name;
    /**
     * volume and the apparent-power and power-factor values are int, so a float passed to their
     * constructor or setter parameters will not compile without a cast, which drops the fraction.
     */
    private int volume;
    private int lowApparentPower;
    private int lowPowerFactor;
    private int middleApparentPower;
    private int middlePowerFactor;
    private float loadFactor;
    private float attritionRate;
    /**
     * Typed ModuleAnalysisBean despite its name. It is set by the first constructor,
     * setElectricBean or setModuleAnalysisBean, and stays null after the list-taking constructor.
     */
    private ModuleAnalysisBean electricBean;
    /**
     * Each inner ArrayList is one group of ElectricBean items; because the declared element type
     * is ArrayList, other List types cannot be added as groups.
     */
    private List<ArrayList<ElectricBean>> mElectricBeanSubList;

    public float getAttritionRate() {
        return attritionRate;
    }

    public ModuleAnalysisBean getElectricBean() {
        return electricBean;
    }

    public float getLoadFactor() {
        return loadFactor;
    }

    public int getLowApparentPower() {
        return lowApparentPower;
    }

    public int getLowPowerFactor() {
        return lowPowerFactor;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public int getMiddleApparentPower() {
        return middleApparentPower;
    }

    public int getMiddlePowerFactor() {
        return middlePowerFactor;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTime() {
        return time;
    }

    public String getTransformerId() {
        return transformerId;
    }

    public int getType() {
        return type;
    }

    public int getVolume() {
        return volume;
    }

    public List<ArrayList<ElectricBean>> getmElectricBeanSubList() {
        return mElectricBeanSubList;
    }

    public void setAttritionRate(float attritionRate) {
        this.attritionRate = attritionRate;
    }

    /**
     * setElectricBean and setModuleAnalysisBean both write electricBean, so whichever is called
     * last wins.
     */
    public void setElectricBean(ModuleAnalysisBean electricBean) {
        this.electricBean = electricBean;
    }

    public void setLoadFactor(float loadFactor) {
        this.loadFactor = loadFactor;
    }

    public void setLowApparentPower(int lowApparentPower) {
        this.lowApparentPower = lowApparentPower;
    }

    public void setLowPowerFactor(int lowPowerFactor) {
        this.lowPowerFactor = lowPowerFactor;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setMiddleApparentPower(int middleApparentPower) {
        this.middleApparentPower = middleApparentPower;
    }

    public void setMiddlePowerFactor(int middlePowerFactor) {
        this.middlePowerFactor = middlePowerFactor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModuleAnalysisBean(ModuleAnalysisBean electricBean) {
        this.electricBean = electricBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransformerId(String transformerId) {
        this.transformerId = transformerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getmElectricBeanSubList.
     */
    public void setmElectricBeanSubList(List<ArrayList<ElectricBean>> mElectricBeanSubList) {
        this.mElectricBeanSubList = mElectricBeanSubList;
    }

    @Override
    public String toString() {
        // Formats electricBean and the nested groups through their own toString, so the output
        // depends on how ModuleAnalysisBean and ElectricBean format themselves; a null prints as
        // null.
        return "TransformerBean{" +
                "stationId='" + stationId + '\'' +
                ", transformerId='" + transformerId + '\'' +
                ", type=" + type +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", model='" + model + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", volume=" + volume +
                ", lowApparentPower=" + lowApparentPower +
                ", lowPowerFactor=" + lowPowerFactor +
                ", middleApparentPower=" + middleApparentPower +
                ", middlePowerFactor=" + middlePowerFactor +
                ", loadFactor=" + loadFactor +
                ", attritionRate=" + attritionRate +
                ", electricBean=" + electricBean +
                ", mElectricBeanSubList=" + mElectricBeanSubList +
                '}';
    }

    /**
     * Sets all fourteen scalar fields plus electricBean, and leaves mElectricBeanSubList null.
     */
    public TransformerBean(String stationId, String transformerId,
                           int type, String manufacturerId, String model,
                           String time, String name, int volume, int lowApparentPower,
                           int lowPowerFactor, int middleApparentPower, int middlePowerFactor,
                           float loadFactor, float attritionRate,
                           ModuleAnalysisBean electricBean) {
        this.stationId = stationId;
        this.transformerId = transformerId;
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.model = model;
        this.time = time;
        this.name = name;
        this.volume = volume;
        this.lowApparentPower = lowApparentPower;
        this.lowPowerFactor = lowPowerFactor;
        this.middleApparentPower = middleApparentPower;
        this.middlePowerFactor = middlePowerFactor;
        this.loadFactor = loadFactor;
        this.attritionRate = attritionRate;
        this.electricBean = electricBean;
    }

    /**
     * Sets the same fourteen fields, then the grouped list instead of electricBean, which stays
     * null. A literal null as the last argument matches both constructors, so that call is
     * ambiguous and will not compile without a cast.
     */
    public TransformerBean(String stationId, String transformerId, int type, String manufacturerId, String model, String time, String name, int volume, int lowApparentPower, int lowPowerFactor, int middleApparentPower, int middlePowerFactor, float loadFactor, float attritionRate, List<ArrayList<ElectricBean>> mElectricBeanSubList) {
        this.stationId = stationId;
        this.transformerId = transformerId;
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.model = model;
        this.time = time;
        this.name = name;
        this.volume = volume;
        this.lowApparentPower = lowApparentPower;
        this.lowPowerFactor = lowPowerFactor;
        this.middleApparentPower = middleApparentPower;
        this.middlePowerFactor = middlePowerFactor;
        this.loadFactor = loadFactor;
        this.attritionRate = attritionRate;
        this.mElectricBeanSubList = mElectricBeanSubList;
    }
}
