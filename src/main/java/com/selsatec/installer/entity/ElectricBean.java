/*
 * Holds one electrical switch or device record, which serves as a JSON model parsed by Gson, as a
 * Java-serializable object and as an item whose getType override of BaseBean reports the fixed
 * code 1. The @SerializedName annotations bind fields to short JSON keys, such as addr, status,
 * name, devId, devType and AV through CA, and several of them also accept a second key. The
 * constructors each fill a different subset of fields for a different use, and every field a
 * constructor skips keeps its Java default of 0, 0.0 or null. The class also carries a list of
 * nested ElectricBean records and the public data, desc, result and userData fields, so one class
 * can model both a single device and a response that wraps a list of them.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ElectricBean extends BaseBean implements Serializable {


    /**
     * The fixed serial version lets stored or passed instances deserialize after recompiling, and
     * changing it makes Java serialization reject objects written with the old value.
     */
    private static final long serialVersionUID = 1L;
    //开关DI
    private String electricProductID;//产品编号
    private String electricModel;//产品型号
    private int electricType;//开关设备类型
    /**
     * Gson reads and writes this field only under the JSON key addr, so a payload that uses the
     * field name electricAddress leaves it at 0.
     */
    @SerializedName("addr")
    private int electricAddress;//开关设备地址
    private int electricVersion;//开关设备版本
    private String electricTime;
    /**
     * Gson writes the key status and reads either status or status1, and if one object holds both
     * keys, whichever comes later in the JSON text is the value kept.
     */
    @SerializedName(alternate = "status1", value = "status")
    private int electricStatus;//电器状态
    private int userSubMeteringID;//电器类型
    /**
     * The device name is read from name or name1 and always written back as name.
     */
    @SerializedName(alternate = "name1", value = "name")
    private String userSubMeteringName;//电器名称
    private int electricLoadLevel;//过负荷等级
    private int electricEmptyPower;//空载功率
    private int electricRatingPower;//额定功率
    private String electricEnergyTime;//实时电量时间
    private String onoffName;//原始设备名称
    //外部设备标记(0-内部；1-部外)
    private int externalDevice;
    /**
     * Among the constructors, only the six-argument one that ends with stationId sets this field,
     * and otherwise it comes from JSON or setStationId.
     */
    private String stationId;
    /**
     * No constructor sets this field or the three level and coil ids that follow it, so they are
     * null unless JSON or their setters fill them.
     */
    private String parentLevelId;
    private String subLevelId;
    private String leftCoilInId;
    private String rightCoilInId;
    private String stationName;
    private String stationAddress;
    /**
     * No constructor takes this value, so it stays 0 unless it is parsed or set through
     * setRetains.
     */
    private int retains;//预留字段



    //电流、电压、状态、模块用
    @SerializedName(value = "devId", alternate = "logicNo")
    private String electricSerialNum;//序号
    private String boxNumber;//箱子编号

    private int deviceItem;//设备增项
    private String switchSerialNumber;//开关序号
    private String circuitBreakerManufacturer;//断路器生产厂商
    private String circuitBreakerModel;//断路器型号
    private int circuitBreakerRatedCurrent;//断路器额定电流
    private int gatewayType;//网关型号
    private int timeRunTable;//运行时间表
    private int energyItemId;//是否计量，1有，0无

    //内部站点

    private int levelType;//类型
    private String cabinetName;//电器柜名称
    private int cabinetSort;//序号
    private String cabinetNumber;//电器柜编号
    private int cabinetType;//电器柜类型

    //电能统计
    private int energyStatistics;//0-表示不统计、1-表示统计

    /**
     * The protocol type is read from devType or devType1, and it is one of the few fields that
     * every constructor except the no-argument one sets.
     */
    @SerializedName(alternate = "devType1", value = "devType")
    private int electricProtocolType;
    /**
     * A list of the same type, so Gson parses it recursively, and Java serialization writes every
     * nested record along with this one.
     */
    private List<ElectricBean> mDBList;
    /**
     * Only JSON or setmCabinetBean fills this field. Java serialization of this object also writes
     * it, so its type must be serializable whenever it is non-null.
     */
    private CabinetBean mCabinetBean;

    /**
     * Each of the six phase readings pairs a primary key with an alternate ending in 1. For
     * example, AV or AV1 fills this field, and a missing key leaves 0.0.
     */
    @SerializedName(alternate = "AV1", value = "AV")
    private double voltageEffectiveValueA;//电压A
    @SerializedName(alternate = "BV1", value = "BV")
    private double voltageEffectiveValueB;//电压B
    @SerializedName(alternate = "CV1", value = "CV")
    private double voltageEffectiveValueC;//电压C
    @SerializedName(alternate = "AA1", value = "AA")
    private double currentEffectiveValueA;//电流A
    @SerializedName(alternate = "BA1", value = "BA")
    private double currentEffectiveValueB;//电流B
    @SerializedName(alternate = "CA1", value = "CA")
    private double currentEffectiveValueC;//电流C
    /**
     * Only the fifteen-argument measurement constructor and the twelve-argument constructor that
     * starts with serialId set this flag.
     */
    private int isAlert;
    /**
     * With no annotation, Gson matches this field by its own name, serialId.
     */
    private String serialId;

    /**
     * Builds a live measurement row: identity, name, protocol, alert flag, status, telecontrol
     * code and the three voltage and three current readings. Every configuration field such as
     * product id, model or breaker data stays default. The six doubles run A, B, C voltage and
     * then A, B, C current, so swapping two arguments compiles but stores readings under the wrong
     * phase.
     */
    public ElectricBean(String serialId, String electricSerialNum, int electricAddress, String userSubMeteringName, int electricProtocolType, int isAlert, String electricTime, int electricStatus, int telecontrolCode, double voltageEffectiveValueA, double voltageEffectiveValueB, double voltageEffectiveValueC, double currentEffectiveValueA, double currentEffectiveValueB, double currentEffectiveValueC) {
        this.serialId = serialId;
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.userSubMeteringName = userSubMeteringName;
        this.electricProtocolType = electricProtocolType;
        this.isAlert = isAlert;
        this.electricTime = electricTime;
        this.electricStatus = electricStatus;
        this.telecontrolCode = telecontrolCode;
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
    }



    /**
     * Fills the full configuration set but takes no telecontrolCode, so that code stays 0. The
     * similar constructor further down takes it between energyStatistics and electricProtocolType.
     * Many adjacent parameters are ints, so a misordered call still compiles and stores values in
     * the wrong fields.
     */
    public ElectricBean(String electricSerialNum, String electricProductID, String electricModel, int electricType, int electricAddress, int electricVersion, String electricTime, int electricStatus, int userSubMeteringID, String userSubMeteringName, int electricLoadLevel, int electricEmptyPower, int electricRatingPower, String electricEnergyTime, String onoffName, int externalDevice, String boxNumber, int deviceItem, String switchSerialNumber, String circuitBreakerManufacturer, String circuitBreakerModel, int circuitBreakerRatedCurrent, int gatewayType, int timeRunTable, int energyItemId, int energyStatistics, int electricProtocolType, ModuleStatusBean moduleStatusBean, ElectricModuleBean electricModuleBean) {
        this.electricSerialNum = electricSerialNum;
        this.electricProductID = electricProductID;
        this.electricModel = electricModel;
        this.electricType = electricType;
        this.electricAddress = electricAddress;
        this.electricVersion = electricVersion;
        this.electricTime = electricTime;
        this.electricStatus = electricStatus;
        this.userSubMeteringID = userSubMeteringID;
        this.userSubMeteringName = userSubMeteringName;
        this.electricLoadLevel = electricLoadLevel;
        this.electricEmptyPower = electricEmptyPower;
        this.electricRatingPower = electricRatingPower;
        this.electricEnergyTime = electricEnergyTime;
        this.onoffName = onoffName;
        this.externalDevice = externalDevice;
        this.boxNumber = boxNumber;
        this.deviceItem = deviceItem;
        this.switchSerialNumber = switchSerialNumber;
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
        this.circuitBreakerModel = circuitBreakerModel;
        this.circuitBreakerRatedCurrent = circuitBreakerRatedCurrent;
        this.gatewayType = gatewayType;
        this.timeRunTable = timeRunTable;
        this.energyItemId = energyItemId;
        this.energyStatistics = energyStatistics;
        this.electricProtocolType = electricProtocolType;
        this.moduleStatusBean = moduleStatusBean;
        this.electricModuleBean = electricModuleBean;
    }

    /**
     * These fields and telecontrolCode are declared below the constructors that assign them, which
     * is legal because they have no initializers to run after the assignments.
     */
    private ModuleStatusBean moduleStatusBean;
    /**
     * Only the seven-argument constructor marked 第三种 sets this bean, and every other constructor
     * leaves it null.
     */
    private ModuleHaveStatusBean moduleHaveStatusBean;
    private ElectricModuleBean electricModuleBean;

    public int getTelecontrolCode() {
        return telecontrolCode;
    }

    public void setTelecontrolCode(int telecontrolCode) {
        this.telecontrolCode = telecontrolCode;
    }

    /**
     * Set by the constructors that take telecontrolCode, and otherwise 0 until JSON or
     * setTelecontrolCode fills it.
     */
    private int telecontrolCode;//遥控码

    /**
     * Always returns 1 whatever the field values, so every ElectricBean reports the same type code
     * to code that reads BaseBean types.
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Used for a cabinet-level row: it sets cabinetName but neither serialId nor isAlert. Java
     * tells it apart from the next constructor only by count, eleven parameters against twelve.
     */
    public ElectricBean(String cabinetName, String electricSerialNum, int electricAddress, int electricType, String userSubMeteringName, int electricStatus, int electricProtocolType, String switchSerialNumber, ElectricModuleBean electricModuleBean, String electricEnergyTime, int telecontrolCode) {
        this.cabinetName = cabinetName;
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.electricType = electricType;
        this.userSubMeteringName = userSubMeteringName;
        this.electricStatus = electricStatus;
        this.electricProtocolType = electricProtocolType;
        this.switchSerialNumber = switchSerialNumber;
        this.electricModuleBean = electricModuleBean;
        this.electricEnergyTime = electricEnergyTime;
        this.telecontrolCode = telecontrolCode;
    }

    /**
     * Matches the previous constructor except that it sets serialId where that one sets
     * cabinetName, and it adds isAlert just before electricProtocolType.
     */
    public ElectricBean(String serialId, String electricSerialNum, int electricAddress, int electricType, String userSubMeteringName, int electricStatus, int isAlert, int electricProtocolType, String switchSerialNumber, ElectricModuleBean electricModuleBean, String electricEnergyTime, int telecontrolCode) {
        this.serialId = serialId;
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.electricType = electricType;
        this.userSubMeteringName = userSubMeteringName;
        this.electricStatus = electricStatus;
        this.isAlert = isAlert;
        this.electricProtocolType = electricProtocolType;
        this.switchSerialNumber = switchSerialNumber;
        this.electricModuleBean = electricModuleBean;
        this.electricEnergyTime = electricEnergyTime;
        this.telecontrolCode = telecontrolCode;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public ModuleStatusBean getModuleStatusBean() {
        return moduleStatusBean;
    }

    public void setModuleStatusBean(ModuleStatusBean moduleStatusBean) {
        this.moduleStatusBean = moduleStatusBean;
    }


    public ElectricModuleBean getElectricModuleBean() {
        return electricModuleBean;
    }

    public void setElectricModuleBean(ElectricModuleBean electricModuleBean) {
        this.electricModuleBean = electricModuleBean;
    }
    public int getRetains() {
        return retains;
    }

    public void setRetains(int retains) {
        this.retains = retains;
    }

    public double getVoltageEffectiveValueA() {
        return voltageEffectiveValueA;
    }

    public void setVoltageEffectiveValueA(double voltageEffectiveValueA) {
        this.voltageEffectiveValueA = voltageEffectiveValueA;
    }

    public double getVoltageEffectiveValueB() {
        return voltageEffectiveValueB;
    }

    public void setVoltageEffectiveValueB(double voltageEffectiveValueB) {
        this.voltageEffectiveValueB = voltageEffectiveValueB;
    }

    public double getVoltageEffectiveValueC() {
        return voltageEffectiveValueC;
    }

    public void setVoltageEffectiveValueC(double voltageEffectiveValueC) {
        this.voltageEffectiveValueC = voltageEffectiveValueC;
    }

    public double getCurrentEffectiveValueA() {
        return currentEffectiveValueA;
    }

    public void setCurrentEffectiveValueA(double currentEffectiveValueA) {
        this.currentEffectiveValueA = currentEffectiveValueA;
    }

    public double getCurrentEffectiveValueB() {
        return currentEffectiveValueB;
    }

    public void setCurrentEffectiveValueB(double currentEffectiveValueB) {
        this.currentEffectiveValueB = currentEffectiveValueB;
    }

    public double getCurrentEffectiveValueC() {
        return currentEffectiveValueC;
    }

    public void setCurrentEffectiveValueC(double currentEffectiveValueC) {
        this.currentEffectiveValueC = currentEffectiveValueC;
    }

    //第二种
    public ElectricBean(String electricSerialNum, String electricProductID, String electricModel, int electricType, int electricAddress, int electricVersion, String electricTime, int electricStatus,
                        int userSubMeteringID, String userSubMeteringName, int electricLoadLevel, int electricEmptyPower, int electricRatingPower, String electricEnergyTime, String onoffName, int externalDevice,
                        String boxNumber, int deviceItem, String
                                switchSerialNumber, String circuitBreakerManufacturer, String circuitBreakerModel, int circuitBreakerRatedCurrent, int gatewayType, int timeRunTable, int energyItemId, int energyStatistics, int telecontrolCode,
                        int electricProtocolType, ModuleStatusBean moduleStatusBean, ElectricModuleBean electricModuleBean) {
        // Assigns the same fields as the twenty-nine-argument constructor above, and also assigns
        // telecontrolCode, which is passed between energyStatistics and electricProtocolType. This
        // gives it thirty parameters, which is how Java tells the two apart.
        this.electricSerialNum = electricSerialNum;
        this.electricProductID = electricProductID;
        this.electricModel = electricModel;
        this.electricType = electricType;
        this.electricAddress = electricAddress;
        this.electricVersion = electricVersion;
        this.electricTime = electricTime;
        this.electricStatus = electricStatus;
        this.userSubMeteringID = userSubMeteringID;
        this.userSubMeteringName = userSubMeteringName;
        this.electricLoadLevel = electricLoadLevel;
        this.electricEmptyPower = electricEmptyPower;
        this.electricRatingPower = electricRatingPower;
        this.electricEnergyTime = electricEnergyTime;
        this.onoffName = onoffName;
        this.externalDevice = externalDevice;
        this.boxNumber = boxNumber;
        this.deviceItem = deviceItem;
        this.switchSerialNumber = switchSerialNumber;
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
        this.circuitBreakerModel = circuitBreakerModel;
        this.circuitBreakerRatedCurrent = circuitBreakerRatedCurrent;
        this.gatewayType = gatewayType;
        this.timeRunTable = timeRunTable;
        this.energyItemId = energyItemId;
        this.energyStatistics = energyStatistics;
        this.telecontrolCode = telecontrolCode;
        this.electricProtocolType = electricProtocolType;
        this.moduleStatusBean = moduleStatusBean;
        this.electricModuleBean = electricModuleBean;
    }




    /**
     * A minimal record with serial number, address, name, device type and protocol, leaving
     * status, time and all readings at their defaults.
     */
    public ElectricBean(String electricSerialNum, int electricAddress, String userSubMeteringName, int electricType, int electricProtocolType) {
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.userSubMeteringName = userSubMeteringName;
        this.electricType = electricType;
        this.electricProtocolType = electricProtocolType;
    }

    /**
     * Matches the five-argument constructor and also stores stationId, the only constructor that
     * does.
     */
    public ElectricBean(String electricSerialNum, int electricAddress, String userSubMeteringName, int electricType, int electricProtocolType, String stationId) {
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.userSubMeteringName = userSubMeteringName;
        this.electricType = electricType;
        this.electricProtocolType = electricProtocolType;
        this.stationId = stationId;
    }






    //第三种
    public ElectricBean(String electricSerialNum, int electricAddress, String electricTime, int electricProtocolType, ModuleStatusBean moduleStatusBean, ModuleHaveStatusBean moduleHaveStatusBean, ElectricModuleBean electricModuleBean) {

        // Builds a record of module state: it is the only constructor that sets
        // moduleHaveStatusBean, and it leaves name, type and status unset.
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.electricTime = electricTime;
        this.electricProtocolType = electricProtocolType;
        this.moduleStatusBean = moduleStatusBean;
        this.moduleHaveStatusBean = moduleHaveStatusBean;
        this.electricModuleBean = electricModuleBean;
    }



    /**
     * Gson uses this no-argument constructor when it creates an instance, so fields that are
     * missing from the JSON keep the defaults left here.
     */
    public ElectricBean() {
    }

    public ModuleHaveStatusBean getModuleHaveStatusBean() {
        return moduleHaveStatusBean;
    }

    public void setModuleHaveStatusBean(ModuleHaveStatusBean moduleHaveStatusBean) {
        this.moduleHaveStatusBean = moduleHaveStatusBean;
    }

    public int getEnergyStatistics() {
        return energyStatistics;
    }

    public void setEnergyStatistics(int energyStatistics) {
        this.energyStatistics = energyStatistics;
    }

    public String getElectricProductID() {
        return electricProductID;
    }

    public void setElectricProductID(String electricProductID) {
        this.electricProductID = electricProductID;
    }

    public String getElectricModel() {
        return electricModel;
    }

    public void setElectricModel(String electricModel) {
        this.electricModel = electricModel;
    }

    public int getElectricType() {
        return electricType;
    }

    public void setElectricType(int electricType) {
        this.electricType = electricType;
    }

    /**
     * Returns the value parsed from the JSON key addr, or 0 when that key was absent.
     */
    public int getElectricAddress() {
        return electricAddress;
    }

    public void setElectricAddress(int electricAddress) {
        this.electricAddress = electricAddress;
    }

    public int getElectricVersion() {
        return electricVersion;
    }

    public void setElectricVersion(int electricVersion) {
        this.electricVersion = electricVersion;
    }

    public String getElectricTime() {
        return electricTime;
    }

    public void setElectricTime(String electricTime) {
        this.electricTime = electricTime;
    }

    /**
     * Returns whatever int was parsed or set, because neither this getter nor its setter checks
     * any range.
     */
    public int getElectricStatus() {
        return electricStatus;
    }

    public void setElectricStatus(int electricStatus) {
        this.electricStatus = electricStatus;
    }

    public int getUserSubMeteringID() {
        return userSubMeteringID;
    }

    public void setUserSubMeteringID(int userSubMeteringID) {
        this.userSubMeteringID = userSubMeteringID;
    }

    public String getUserSubMeteringName() {
        return userSubMeteringName;
    }

    public void setUserSubMeteringName(String userSubMeteringName) {
        this.userSubMeteringName = userSubMeteringName;
    }

    public int getElectricLoadLevel() {
        return electricLoadLevel;
    }

    public void setElectricLoadLevel(int electricLoadLevel) {
        this.electricLoadLevel = electricLoadLevel;
    }

    public int getElectricEmptyPower() {
        return electricEmptyPower;
    }

    public void setElectricEmptyPower(int electricEmptyPower) {
        this.electricEmptyPower = electricEmptyPower;
    }

    public int getElectricRatingPower() {
        return electricRatingPower;
    }

    public void setElectricRatingPower(int electricRatingPower) {
        this.electricRatingPower = electricRatingPower;
    }

    public String getElectricEnergyTime() {
        return electricEnergyTime;
    }

    public void setElectricEnergyTime(String electricEnergyTime) {
        this.electricEnergyTime = electricEnergyTime;
    }

    public String getOnoffName() {
        return onoffName;
    }

    public void setOnoffName(String onoffName) {
        this.onoffName = onoffName;
    }

    public int getExternalDevice() {
        return externalDevice;
    }

    public void setExternalDevice(int externalDevice) {
        this.externalDevice = externalDevice;
    }

    /**
     * The serial number is read from the JSON key devId, or from logicNo as an alternate, and is
     * written back as devId.
     */
    public String getElectricSerialNum() {
        return electricSerialNum;
    }

    public void setElectricSerialNum(String electricSerialNum) {
        this.electricSerialNum = electricSerialNum;
    }

    public String getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(String boxNumber) {
        this.boxNumber = boxNumber;
    }


    public int getDeviceItem() {
        return deviceItem;
    }

    public void setDeviceItem(int deviceItem) {
        this.deviceItem = deviceItem;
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

    public int getCircuitBreakerRatedCurrent() {
        return circuitBreakerRatedCurrent;
    }

    public void setCircuitBreakerRatedCurrent(int circuitBreakerRatedCurrent) {
        this.circuitBreakerRatedCurrent = circuitBreakerRatedCurrent;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public int getTimeRunTable() {
        return timeRunTable;
    }

    public void setTimeRunTable(int timeRunTable) {
        this.timeRunTable = timeRunTable;
    }

    public int getEnergyItemId() {
        return energyItemId;
    }

    public void setEnergyItemId(int energyItemId) {
        this.energyItemId = energyItemId;
    }

    public String getSwitchSerialNumber() {
        return switchSerialNumber;
    }

    public void setSwitchSerialNumber(String switchSerialNumber) {
        this.switchSerialNumber = switchSerialNumber;
    }


    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getCabinetName() {
        return cabinetName;
    }

    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    public int getCabinetSort() {
        return cabinetSort;
    }

    public void setCabinetSort(int cabinetSort) {
        this.cabinetSort = cabinetSort;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public int getCabinetType() {
        return cabinetType;
    }

    public void setCabinetType(int cabinetType) {
        this.cabinetType = cabinetType;
    }

    public String getParentLevelId() {
        return parentLevelId;
    }

    public void setParentLevelId(String parentLevelId) {
        this.parentLevelId = parentLevelId;
    }

    public String getSubLevelId() {
        return subLevelId;
    }

    public void setSubLevelId(String subLevelId) {
        this.subLevelId = subLevelId;
    }

    public String getLeftCoilInId() {
        return leftCoilInId;
    }

    public void setLeftCoilInId(String leftCoilInId) {
        this.leftCoilInId = leftCoilInId;
    }

    public String getRightCoilInId() {
        return rightCoilInId;
    }

    public void setRightCoilInId(String rightCoilInId) {
        this.rightCoilInId = rightCoilInId;
    }


    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    /**
     * Gson maps JSON through fields rather than getters, so renaming this pair leaves parsing
     * unchanged while the field name and its devType annotation stay the same.
     */
    public int getElectricProtocolType() {
        return electricProtocolType;
    }

    public void setElectricProtocolType(int electricProtocolType) {
        this.electricProtocolType = electricProtocolType;
    }

    /**
     * The lower-case m after get follows the field name mDBList, and since Gson reads fields
     * directly, this odd name has no effect on JSON mapping.
     */
    public List<ElectricBean> getmDBList() {
        return mDBList;
    }

    public void setmDBList(List<ElectricBean> mDBList) {
        this.mDBList = mDBList;
    }

    public CabinetBean getmCabinetBean() {
        return mCabinetBean;
    }

    public void setmCabinetBean(CabinetBean mCabinetBean) {
        this.mCabinetBean = mCabinetBean;
    }



    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }



    /**
     * Gson fills these public fields by their plain names when a response carries them, and
     * callers read them directly without accessors. The data list nests further ElectricBean
     * records, just as mDBList does.
     */
    public List<ElectricBean> data;
    public String desc;
    public int result;
    public int userData;

    /**
     * Prints the configuration and location fields, and prints the module and status beans through
     * their own toString, where a null bean appears as null. It leaves out serialId, isAlert,
     * telecontrolCode, the six readings, moduleHaveStatusBean, mCabinetBean, both lists and the
     * response fields, so this output alone cannot confirm those values.
     */
    @Override
    public String toString() {
        return "ElectricBean{" +
                "electricProductID='" + electricProductID + '\'' +
                ", electricModel='" + electricModel + '\'' +
                ", electricType=" + electricType +
                ", electricAddress=" + electricAddress +
                ", electricVersion=" + electricVersion +
                ", electricTime='" + electricTime + '\'' +
                ", electricStatus=" + electricStatus +
                ", userSubMeteringID=" + userSubMeteringID +
                ", userSubMeteringName='" + userSubMeteringName + '\'' +
                ", electricLoadLevel=" + electricLoadLevel +
                ", electricEmptyPower=" + electricEmptyPower +
                ", electricRatingPower=" + electricRatingPower +
                ", electricEnergyTime='" + electricEnergyTime + '\'' +
                ", onoffName='" + onoffName + '\'' +
                ", externalDevice=" + externalDevice +
                ", stationId='" + stationId + '\'' +
                ", parentLevelId='" + parentLevelId + '\'' +
                ", subLevelId='" + subLevelId + '\'' +
                ", leftCoilInId='" + leftCoilInId + '\'' +
                ", rightCoilInId='" + rightCoilInId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationAddress='" + stationAddress + '\'' +
                ", retains=" + retains +
                ", electricSerialNum='" + electricSerialNum + '\'' +
                ", boxNumber='" + boxNumber + '\'' +
                ", deviceItem=" + deviceItem +
                ", switchSerialNumber='" + switchSerialNumber + '\'' +
                ", circuitBreakerManufacturer='" + circuitBreakerManufacturer + '\'' +
                ", circuitBreakerModel='" + circuitBreakerModel + '\'' +
                ", circuitBreakerRatedCurrent=" + circuitBreakerRatedCurrent +
                ", gatewayType=" + gatewayType +
                ", timeRunTable=" + timeRunTable +
                ", energyItemId=" + energyItemId +
                ", levelType=" + levelType +
                ", cabinetName='" + cabinetName + '\'' +
                ", cabinetSort=" + cabinetSort +
                ", cabinetNumber='" + cabinetNumber + '\'' +
                ", cabinetType=" + cabinetType +
                ", energyStatistics=" + energyStatistics +
                ", electricProtocolType=" + electricProtocolType +
                ", electricModuleBean=" + electricModuleBean +
                ", moduleStatusBean=" + moduleStatusBean +
                '}';
    }
}
