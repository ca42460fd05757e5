/*
 * Holds one module's configuration record as Gson maps it to and from JSON. @SerializedName fixes
 * the JSON key for most fields, and alternate names let the same field be filled from differently
 * named keys. Fields without an annotation use their Java names as keys under Gson's default
 * naming. A record starts either empty, through Gson or the no-arg constructor, or from one of two
 * long positional constructors. It is then read or changed through plain getters and setters that
 * do no checking. Keys missing from the JSON leave fields at 0, 0.0f or null.
 */
package com.selsatec.installer.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModuleConfigBean implements Serializable {
    /**
     * Public and unannotated, so Gson maps desc and result under the keys "desc" and "result", and
     * code reads them directly without accessors.
     */
    public String desc;
    public int result;
    @SerializedName("stationId")
    private String stationId;
    /**
     * When reading, either "logicNo" or "devId" fills gatewayId; when writing, Gson emits only
     * "logicNo". If one JSON object carries both keys, the one that appears later in the object is
     * the value kept.
     */
    @SerializedName(value = "logicNo", alternate = "devId")
    private String gatewayId;
    /**
     * The JSON key is "product", so the word busi appears only on the Java side.
     */
    @SerializedName("product")
    private String busi;
    @SerializedName("model")
    private String model;
    /**
     * The "addr" value must be readable as an int; a fractional number or non-numeric text makes
     * Gson fail the whole parse instead of skipping the field.
     */
    @SerializedName("addr")
    private int address;
    /**
     * "elecVer" and "version" both fill this field on input, and output always uses "elecVer".
     */
    @SerializedName(value = "elecVer", alternate = "version")
    private int protocolVersion;
    @SerializedName("time")
    private String time;
    /**
     * JSON "status" lands in state, reached through getState and setState.
     */
    @SerializedName("status")
    private int state;
    /**
     * Input accepts "itemType" or "projItem"; output writes "itemType".
     */
    @SerializedName(value = "itemType", alternate = "projItem")
    private int userSubItem;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "loadLevel", alternate = "level")
    private int level;
    /**
     * Both "joinDev" and "jionDev" are accepted on input exactly as spelled; output writes
     * "joinDev".
     */
    @SerializedName(value = "joinDev", alternate = "jionDev")
    private int circumscribedDeviceType;
    @SerializedName("devItem")
    private int deviceSubItem;
    @SerializedName("onoffSeq")
    private String switchNumber;
    /**
     * With no annotation, the JSON key is the field name itself. As an int, it stores whatever
     * integer arrives rather than being limited to two values.
     */
    private int haveTelecontrol; //是否有遥控
    @SerializedName("devType")
    private int electricDeviceType;
    /**
     * "energyItem" or "supplyItem" fills an int, so a fractional JSON value here fails the parse.
     */
    @SerializedName(value = "energyItem", alternate = "supplyItem")
    private int ratio;
    /**
     * Unannotated, so its key is "unloadedPower". Both constructors set it from their eighteenth
     * argument.
     */
    private float unloadedPower;
    @SerializedName("ratingPower")
    private float ratedPower;
    @SerializedName("cbProduct")
    private String circuitBreakerManufacturer;
    @SerializedName("cbModel")
    private String circuitBreakerModel;
    /**
     * Gson matches keys case-sensitively, so only "CbRA" or "ratingCurrent" fill this; a key such
     * as "cbRA" is ignored and the field stays 0.0f.
     */
    @SerializedName(value = "CbRA", alternate = "ratingCurrent")
    private float ratedCurrent;
    /**
     * Stored as a float even though the value is filled from "cableTP" or "cableTP1".
     */
    @SerializedName(value = "cableTP", alternate = "cableTP1")
    private float cableType;
    /**
     * "coilCap" and "kva" both fill lineCapacity; output writes "coilCap".
     */
    @SerializedName(value = "coilCap", alternate = "kva")
    private float lineCapacity;
    /**
     * The twelve fields from here to protectTem are set only by the 36-argument constructor, Gson
     * or setters. Apart from idlerPower, they use their Java names as JSON keys.
     */
    private float oneRateCurr;
    private float twoRateCurr;
    private float oneRateVol;
    private float twoRateVol;
    private int coolMode;
    /**
     * The two names differ only in the case of the first letter; both are accepted on input, and
     * output writes "IdlePower".
     */
    @SerializedName(value = "IdlePower", alternate = "idlePower")
    private float idlerPower;
    private float idlerLoser;
    private float bestRunA;
    private float bestRunB;
    private float startTem;
    private float alarmTem;
    private float protectTem;
    /**
     * cabinetNumber, switchName, timeRunForm and electricType are set by neither long constructor,
     * so only Gson or their setters fill them.
     */
    private String cabinetNumber;
    private String switchName; //开关量名称
    private int timeRunForm; //时间运行形式
    private int electricType; //供电分类
    /**
     * JSON "dataType" maps to gatewayType.
     */
    @SerializedName("dataType")
    private int gatewayType;

    /**
     * Read and written by Gson under "extId" and "network" respectively.
     */
    @SerializedName("extId")
    private String bingGatewayDevice;
    @SerializedName("network")
    private int network; //网络类型
    private GatewayBean mGatewayBean;

    /**
     * Every field starts at its Java default, and Gson then overwrites only the fields whose keys
     * appear in the JSON.
     */
    public ModuleConfigBean() {
    }

    public int getElectricType() {
        return electricType;
    }

    public void setElectricType(int electricType) {
        this.electricType = electricType;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public int getTimeRunForm() {
        return timeRunForm;
    }

    public void setTimeRunForm(int timeRunForm) {
        this.timeRunForm = timeRunForm;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getBusi() {
        return busi;
    }

    public void setBusi(String busi) {
        this.busi = busi;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    /**
     * Gson writes this value back out under "status", not "state".
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getUserSubItem() {
        return userSubItem;
    }

    public void setUserSubItem(int userSubItem) {
        this.userSubItem = userSubItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCircumscribedDeviceType() {
        return circumscribedDeviceType;
    }

    public void setCircumscribedDeviceType(int circumscribedDeviceType) {
        this.circumscribedDeviceType = circumscribedDeviceType;
    }

    public int getDeviceSubItem() {
        return deviceSubItem;
    }

    public void setDeviceSubItem(int deviceSubItem) {
        this.deviceSubItem = deviceSubItem;
    }

    public String getSwitchNumber() {
        return switchNumber;
    }

    public void setSwitchNumber(String switchNumber) {
        this.switchNumber = switchNumber;
    }

    public int getHaveTelecontrol() {
        return haveTelecontrol;
    }

    public void setHaveTelecontrol(int haveTelecontrol) {
        this.haveTelecontrol = haveTelecontrol;
    }

    public int getElectricDeviceType() {
        return electricDeviceType;
    }

    public void setElectricDeviceType(int electricDeviceType) {
        this.electricDeviceType = electricDeviceType;
    }

    /**
     * Returns the int read from "energyItem" or "supplyItem".
     */
    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public float getUnloadedPower() {
        return unloadedPower;
    }

    public void setUnloadedPower(float unloadedPower) {
        this.unloadedPower = unloadedPower;
    }

    public float getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(float ratedPower) {
        this.ratedPower = ratedPower;
    }

    public String getCircuitBreakerManufacturer() {
        return circuitBreakerManufacturer;
    }

    public void setCircuitBreakerManufacturer(String circuitBreakerManufacturer) {
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
    }

    public String getCircuitBreakerModel() {
        return circuitBreakerModel;
    }

    public void setCircuitBreakerModel(String circuitBreakerModel) {
        this.circuitBreakerModel = circuitBreakerModel;
    }

    public float getRatedCurrent() {
        return ratedCurrent;
    }

    public void setRatedCurrent(float ratedCurrent) {
        this.ratedCurrent = ratedCurrent;
    }

    public float getOneRateCurr() {
        return oneRateCurr;
    }

    public void setOneRateCurr(float oneRateCurr) {
        this.oneRateCurr = oneRateCurr;
    }

    public float getTwoRateCurr() {
        return twoRateCurr;
    }

    public void setTwoRateCurr(float twoRateCurr) {
        this.twoRateCurr = twoRateCurr;
    }

    public float getOneRateVol() {
        return oneRateVol;
    }

    public void setOneRateVol(float oneRateVol) {
        this.oneRateVol = oneRateVol;
    }

    public float getTwoRateVol() {
        return twoRateVol;
    }

    public void setTwoRateVol(float twoRateVol) {
        this.twoRateVol = twoRateVol;
    }

    public int getCoolMode() {
        return coolMode;
    }

    public void setCoolMode(int coolMode) {
        this.coolMode = coolMode;
    }

    public float getIdlerPower() {
        return idlerPower;
    }

    public void setIdlerPower(float idlerPower) {
        this.idlerPower = idlerPower;
    }

    public float getIdlerLoser() {
        return idlerLoser;
    }

    public void setIdlerLoser(float idlerLoser) {
        this.idlerLoser = idlerLoser;
    }

    public float getBestRunA() {
        return bestRunA;
    }

    public void setBestRunA(float bestRunA) {
        this.bestRunA = bestRunA;
    }

    public float getBestRunB() {
        return bestRunB;
    }

    public void setBestRunB(float bestRunB) {
        this.bestRunB = bestRunB;
    }

    public float getStartTem() {
        return startTem;
    }

    public void setStartTem(float startTem) {
        this.startTem = startTem;
    }

    public float getAlarmTem() {
        return alarmTem;
    }

    public void setAlarmTem(float alarmTem) {
        this.alarmTem = alarmTem;
    }

    public float getProtectTem() {
        return protectTem;
    }

    public void setProtectTem(float protectTem) {
        this.protectTem = protectTem;
    }

    /**
     * The float filled from "cableTP"/"cableTP1"; both long constructors set it from their
     * second-to-last argument.
     */
    public float getCableType() {
        return cableType;
    }

    public void setCableType(float cableType) {
        this.cableType = cableType;
    }

    public float getLineCapacity() {
        return lineCapacity;
    }

    public void setLineCapacity(float lineCapacity) {
        this.lineCapacity = lineCapacity;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    /**
     * Assigns strictly by position. The stretch from oneRateCurr to protectTem is eleven floats
     * and one int (coolMode) in a row, followed by two more floats. A shifted argument therefore
     * compiles and silently lands in the wrong field, and ints passed to float parameters widen
     * without warning. desc, result, cabinetNumber, switchName, timeRunForm, electricType,
     * gatewayType, bingGatewayDevice, network and mGatewayBean stay at defaults.
     */
    public ModuleConfigBean(String stationId, String gatewayId, String busi, String model, int address, int protocolVersion,
                            String time, int state, int userSubItem, String name, int level, int circumscribedDeviceType,
                            int deviceSubItem, String switchNumber, int haveTelecontrol, int electricDeviceType, int ratio,
                            float unloadedPower, float ratedPower, String circuitBreakerManufacturer, String circuitBreakerModel,
                            float ratedCurrent, float oneRateCurr, float twoRateCurr, float oneRateVol, float twoRateVol,
                            int coolMode, float idlerPower, float idlerLoser, float bestRunA, float bestRunB,
                            float startTem, float alarmTem, float protectTem, float cableType, float lineCapacity) {
        this.stationId = stationId;
        this.gatewayId = gatewayId;
        this.busi = busi;
        this.model = model;
        this.address = address;
        this.protocolVersion = protocolVersion;
        this.time = time;
        this.state = state;
        this.userSubItem = userSubItem;
        this.name = name;
        this.level = level;
        this.circumscribedDeviceType = circumscribedDeviceType;
        this.deviceSubItem = deviceSubItem;
        this.switchNumber = switchNumber;
        this.haveTelecontrol = haveTelecontrol;
        this.electricDeviceType = electricDeviceType;
        this.ratio = ratio;
        this.unloadedPower = unloadedPower;
        this.ratedPower = ratedPower;
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
        this.circuitBreakerModel = circuitBreakerModel;
        this.ratedCurrent = ratedCurrent;
        this.oneRateCurr = oneRateCurr;
        this.twoRateCurr = twoRateCurr;
        this.oneRateVol = oneRateVol;
        this.twoRateVol = twoRateVol;
        this.coolMode = coolMode;
        this.idlerPower = idlerPower;
        this.idlerLoser = idlerLoser;
        this.bestRunA = bestRunA;
        this.bestRunB = bestRunB;
        this.startTem = startTem;
        this.alarmTem = alarmTem;
        this.protectTem = protectTem;
        this.cableType = cableType;
        this.lineCapacity = lineCapacity;
    }

    /**
     * Shares the first 22 parameters with the 36-argument form, then takes only cableType and
     * lineCapacity. oneRateCurr through protectTem stay 0 or 0.0f. The two overloads differ in
     * arity, so calls never resolve ambiguously.
     */
    public ModuleConfigBean(String stationId, String gatewayId, String busi, String model, int address, int protocolVersion,
                            String time, int state, int userSubItem, String name, int level, int circumscribedDeviceType,
                            int deviceSubItem, String switchNumber, int haveTelecontrol, int electricDeviceType, int ratio,
                            float unloadedPower, float ratedPower, String circuitBreakerManufacturer, String circuitBreakerModel,
                            float ratedCurrent, float cableType, float lineCapacity) {
        this.stationId = stationId;
        this.gatewayId = gatewayId;
        this.busi = busi;
        this.model = model;
        this.address = address;
        this.protocolVersion = protocolVersion;
        this.time = time;
        this.state = state;
        this.userSubItem = userSubItem;
        this.name = name;
        this.level = level;
        this.circumscribedDeviceType = circumscribedDeviceType;
        this.deviceSubItem = deviceSubItem;
        this.switchNumber = switchNumber;
        this.haveTelecontrol = haveTelecontrol;
        this.electricDeviceType = electricDeviceType;
        this.ratio = ratio;
        this.unloadedPower = unloadedPower;
        this.ratedPower = ratedPower;
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
        this.circuitBreakerModel = circuitBreakerModel;
        this.ratedCurrent = ratedCurrent;
        this.cableType = cableType;
        this.lineCapacity = lineCapacity;
    }
}
