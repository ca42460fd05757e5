/*
 * Carries one device configuration between the JSON layer and the code that edits it, as a mutable
 * bean with no logic of its own. Three fields carry Gson @SerializedName mappings: they are
 * written as devId, version and config, and are read from either those keys or devId1, version1
 * and config1. Every other non-transient field, including the public ones, travels under its own
 * field name with Gson's default naming. Most settings pair a value with a matching ...Init field,
 * and option lists sit beside the chosen values; nothing here keeps pairs, lengths or counts in
 * step.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.entity.stationconfig.InfraredDelayBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.entity.stationconfig.ReportingCycleBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the gateway, the option lists and mList when they are non-null,
 * so their element types must be Serializable too, or writeObject throws NotSerializableException.
 */
public class DeviceConfigureBean implements Serializable{

    /**
     * Not annotated, so with Gson's default naming its JSON key is cType itself. Gson reads fields
     * directly, so the accessor names getcType and setcType have no effect on that key.
     */
    private int cType;

    /**
     * Written to JSON as devId; on reading, Gson accepts either devId or devId1 for this field.
     */
    @SerializedName(value = "devId",alternate = "devId1")
    private String gatewayId;//网关Id

    /**
     * Same mapping rule as gatewayId: version on output, version or version1 on input. If neither
     * key is present, the int stays at 0.
     */
    @SerializedName(value = "version",alternate = "version1")
    private int version;    //协议版本号
    /**
     * Mapped to config and config1. configureInit below has no annotation, so it is read and
     * written under its own name and is never filled from config.
     */
    @SerializedName(value = "config",alternate = "config1")
    private String configure;   //": "配置信息", 查询时无效
    private String configureInit;   //": "配置信息", 查询时无效
    /**
     * Not transient, so Gson and Java serialization both carry it, under the JSON key isCreateNew;
     * its accessors are isCreateNew and setCreateNew.
     */
    private boolean isCreateNew;//临时存放是否是新建,默认false(区别是从接口中获取设备配置还是新建设备配置)
    private int itemType;//临时存放当前菜单数据(目的是为显示不同项目),默认0

    private String serialPort;//串口

    private String reportingCycle;//": "上报周期",

    private String reportingCycleInit;//": "上报周期",

    private String elecRelated;//": "电器关联",

    /**
     * Among the value/Init pairs, this is the only Init field that neither constructor sets. Only
     * setElecRelatedInit fills it.
     */
    private String elecRelatedInit;//": "电器关联",

    private String infraredDelay;//": "红外延时",

    private String infraredDelayInit;//": "红外延时",

    /**
     * Stored apart from the manufacturer strings, and no setter here recomputes it. Whoever
     * changes manufacturerName or manufacturer must update this length as well. The same rule
     * holds for modelLength, descriptionLength and elecAddressLength.
     */
    private int manufacturerLength;//": "厂商长度",

    /**
     * manufacturerName and manufacturer are independent fields. Both constructors set both, and
     * toString prints both, so neither is derived from the other.
     */
    private String manufacturerName;//: "厂商名称,  //": "厂商",
    private String manufacturer;

    private String manufacturerInit;//: "厂商名称,  //": "厂商",

    private int modelLength;//": "型号长度",

    private String model;//": "型号",

    private String modelInit;//": "型号",

    private int deviceType;//": 设备类型,

    private int descriptionLength;//": "描述信息长度",

    private String description;//": "描述信息",
    private String virtualAddress;//": "虚拟地址",

    /**
     * Not derived from mSerialPortBeanList. A bean can hold 4 here while its list has 2 entries or
     * is null, because nothing compares the two.
     */
    private int serialPortCount;//": 串口总数,   或标签总数

    //Options(选项)
    private List<SerialPortBean> mSerialPortBeanList;    //串口或标签选项

    /**
     * The field name as spelled is also its Gson key, so renaming the field changes the JSON, even
     * if the accessors keep their names.
     */
    private List<ReportingCycleBean> mRepoertingCycleBeanList;//上报周期

    private List<InfraredDelayBean> mInfraredDelayBeanList;//红外延时

    private int serialPortNumber;//": 串口序号或者标签序号,

    private int elecAddressLength;//": "电器地址长度",

    private String elecAddress;//": "电器地址",
    /**
     * Public and without accessors, so callers read and write it directly. It appears in neither
     * constructor nor in toString.
     */
    public String desc;
    private String reportingCycleSecond;//": "上报周期",

    private String reportingCycleSecondInit;//": "上报周期",
    /**
     * Unlike reportingCycleSecond and infraredDelaySecond, this has no Init counterpart.
     */
    private String reportingCycleType;//": "上报周期",

    private String infraredDelaySecond;//": "红外延时",

    private String infraredDelaySecondInit;//": "红外延时",


    /**
     * A single gateway object, distinct from the gatewayId string and from mGatewayBeanList.
     * toString embeds this object's own toString but leaves the list out.
     */
    private GatewayBean mGateway;


    private List<GatewayBean> mGatewayBeanList;// 网关选项
    /**
     * Only the second long constructor and setmManufacturerModleBeanList assign this list; the
     * first constructor leaves it null.
     */
    private List<ManufacturerBean> mManufacturerModleBeanList;// 对应厂商就有对应的型号,新建的不用选择型号只需要获取型号list.

    /**
     * Holds beans of this same class. toString skips it, so a bean placed in its own list does not
     * make toString recurse.
     */
    private List<DeviceConfigureBean> mList;//配置修改传递参数时使用

    /**
     * userData and result are public fields set only by direct assignment. Gson still maps them
     * under the keys userData and result, but toString omits both.
     */
    public int userData;

    public int result;


    /**
     * Gson uses a no-argument constructor when one exists. Every field then starts as null, 0 or
     * false until a setter or the incoming JSON fills it.
     */
    public DeviceConfigureBean() {}

    public int getcType() {
        return cType;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getVersion() {
        return version;
    }

    public String getConfigure() {
        return configure;
    }

    public String getConfigureInit() {
        return configureInit;
    }

    public boolean isCreateNew() {
        return isCreateNew;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public String getReportingCycleInit() {
        return reportingCycleInit;
    }

    public String getElecRelated() {
        return elecRelated;
    }

    public String getElecRelatedInit() {
        return elecRelatedInit;
    }

    public String getInfraredDelay() {
        return infraredDelay;
    }

    public String getInfraredDelayInit() {
        return infraredDelayInit;
    }

    public int getManufacturerLength() {
        return manufacturerLength;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerInit() {
        return manufacturerInit;
    }

    public int getModelLength() {
        return modelLength;
    }

    public String getModel() {
        return model;
    }

    public String getModelInit() {
        return modelInit;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDescriptionLength() {
        return descriptionLength;
    }

    public String getDescription() {
        return description;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public int getSerialPortCount() {
        return serialPortCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's options.
     */
    public List<SerialPortBean> getmSerialPortBeanList() {
        return mSerialPortBeanList;
    }

    public List<ReportingCycleBean> getmRepoertingCycleBeanList() {
        return mRepoertingCycleBeanList;
    }

    public List<InfraredDelayBean> getmInfraredDelayBeanList() {
        return mInfraredDelayBeanList;
    }

    public int getSerialPortNumber() {
        return serialPortNumber;
    }

    public int getElecAddressLength() {
        return elecAddressLength;
    }

    public String getElecAddress() {
        return elecAddress;
    }

    public String getReportingCycleSecond() {
        return reportingCycleSecond;
    }

    public String getReportingCycleSecondInit() {
        return reportingCycleSecondInit;
    }

    public String getReportingCycleType() {
        return reportingCycleType;
    }

    public String getInfraredDelaySecond() {
        return infraredDelaySecond;
    }

    public String getInfraredDelaySecondInit() {
        return infraredDelaySecondInit;
    }

    public GatewayBean getmGateway() {
        return mGateway;
    }

    public List<GatewayBean> getmGatewayBeanList() {
        return mGatewayBeanList;
    }


    public void setcType(int cType) {
        this.cType = cType;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setConfigure(String configure) {
        this.configure = configure;
    }

    public void setConfigureInit(String configureInit) {
        this.configureInit = configureInit;
    }

    public void setCreateNew(boolean createNew) {
        isCreateNew = createNew;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public void setReportingCycleInit(String reportingCycleInit) {
        this.reportingCycleInit = reportingCycleInit;
    }

    public void setElecRelated(String elecRelated) {
        this.elecRelated = elecRelated;
    }

    public void setElecRelatedInit(String elecRelatedInit) {
        this.elecRelatedInit = elecRelatedInit;
    }

    public void setInfraredDelay(String infraredDelay) {
        this.infraredDelay = infraredDelay;
    }

    public void setInfraredDelayInit(String infraredDelayInit) {
        this.infraredDelayInit = infraredDelayInit;
    }

    public void setManufacturerLength(int manufacturerLength) {
        this.manufacturerLength = manufacturerLength;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerInit(String manufacturerInit) {
        this.manufacturerInit = manufacturerInit;
    }

    public void setModelLength(int modelLength) {
        this.modelLength = modelLength;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelInit(String modelInit) {
        this.modelInit = modelInit;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDescriptionLength(int descriptionLength) {
        this.descriptionLength = descriptionLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    public void setSerialPortCount(int serialPortCount) {
        this.serialPortCount = serialPortCount;
    }

    /**
     * Stores the caller's list reference rather than a copy, as do the other list setters. Later
     * edits to that list show up in this bean, and the reverse.
     */
    public void setmSerialPortBeanList(List<SerialPortBean> mSerialPortBeanList) {
        this.mSerialPortBeanList = mSerialPortBeanList;
    }

    public void setmRepoertingCycleBeanList(List<ReportingCycleBean> mRepoertingCycleBeanList) {
        this.mRepoertingCycleBeanList = mRepoertingCycleBeanList;
    }

    public void setmInfraredDelayBeanList(List<InfraredDelayBean> mInfraredDelayBeanList) {
        this.mInfraredDelayBeanList = mInfraredDelayBeanList;
    }

    public void setSerialPortNumber(int serialPortNumber) {
        this.serialPortNumber = serialPortNumber;
    }

    public void setElecAddressLength(int elecAddressLength) {
        this.elecAddressLength = elecAddressLength;
    }

    public void setElecAddress(String elecAddress) {
        this.elecAddress = elecAddress;
    }

    public void setReportingCycleSecond(String reportingCycleSecond) {
        this.reportingCycleSecond = reportingCycleSecond;
    }

    public void setReportingCycleSecondInit(String reportingCycleSecondInit) {
        this.reportingCycleSecondInit = reportingCycleSecondInit;
    }

    public void setReportingCycleType(String reportingCycleType) {
        this.reportingCycleType = reportingCycleType;
    }

    public void setInfraredDelaySecond(String infraredDelaySecond) {
        this.infraredDelaySecond = infraredDelaySecond;
    }

    public void setInfraredDelaySecondInit(String infraredDelaySecondInit) {
        this.infraredDelaySecondInit = infraredDelaySecondInit;
    }

    public void setmGateway(GatewayBean mGateway) {
        this.mGateway = mGateway;
    }

    public void setmGatewayBeanList(List<GatewayBean> mGatewayBeanList) {
        this.mGatewayBeanList = mGatewayBeanList;
    }

    public List<ManufacturerBean> getmManufacturerModleBeanList() {
        return mManufacturerModleBeanList;
    }

    public void setmManufacturerModleBeanList(List<ManufacturerBean> mManufacturerModleBeanList) {
        this.mManufacturerModleBeanList = mManufacturerModleBeanList;
    }

    public List<DeviceConfigureBean> getmList() {
        return mList;
    }

    public void setmList(List<DeviceConfigureBean> mList) {
        this.mList = mList;
    }

    /**
     * Builds a one-line dump with string fields in single quotes, so a null gatewayId prints as
     * gatewayId='null'. It omits desc, userData, result, mList, mGatewayBeanList and
     * mManufacturerModleBeanList. mGateway and the three option lists print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "DeviceConfigureBean{" +
                "cType=" + cType +
                ", gatewayId='" + gatewayId + '\'' +
                ", version=" + version +
                ", configure='" + configure + '\'' +
                ", configureInit='" + configureInit + '\'' +
                ", isCreateNew=" + isCreateNew +
                ", itemType=" + itemType +
                ", serialPort='" + serialPort + '\'' +
                ", reportingCycle='" + reportingCycle + '\'' +
                ", reportingCycleInit='" + reportingCycleInit + '\'' +
                ", elecRelated='" + elecRelated + '\'' +
                ", elecRelatedInit='" + elecRelatedInit + '\'' +
                ", infraredDelay='" + infraredDelay + '\'' +
                ", infraredDelayInit='" + infraredDelayInit + '\'' +
                ", manufacturerLength=" + manufacturerLength +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", manufacturerInit='" + manufacturerInit + '\'' +
                ", modelLength=" + modelLength +
                ", model='" + model + '\'' +
                ", modelInit='" + modelInit + '\'' +
                ", deviceType=" + deviceType +
                ", descriptionLength=" + descriptionLength +
                ", description='" + description + '\'' +
                ", virtualAddress='" + virtualAddress + '\'' +
                ", serialPortCount=" + serialPortCount +
                ", serialPortNumber=" + serialPortNumber +
                ", elecAddressLength=" + elecAddressLength +
                ", elecAddress='" + elecAddress + '\'' +
                ", reportingCycleSecond='" + reportingCycleSecond + '\'' +
                ", reportingCycleSecondInit='" + reportingCycleSecondInit + '\'' +
                ", reportingCycleType='" + reportingCycleType + '\'' +
                ", infraredDelaySecond='" + infraredDelaySecond + '\'' +
                ", infraredDelaySecondInit='" + infraredDelaySecondInit + '\'' +
                ", mGateway=" + mGateway +
                ", mSerialPortBeanList=" + mSerialPortBeanList +
                ", mRepoertingCycleBeanList=" + mRepoertingCycleBeanList +
                ", mInfraredDelayBeanList=" + mInfraredDelayBeanList +
                '}';
    }

    /**
     * Positional constructor with 33 values; each Init parameter follows its counterpart, except
     * elecRelated, which has none. Left at defaults: elecRelatedInit, serialPortNumber,
     * elecAddressLength, elecAddress, mGateway, mGatewayBeanList, mManufacturerModleBeanList,
     * mList, desc, userData and result. Because most parameters are String, swapping two of them
     * still compiles, so call sites must follow this order exactly.
     */
    public DeviceConfigureBean(int cType, boolean isCreateNew, int itemType, String gatewayId, int version, String configure, String configureInit, String serialPort, String reportingCycle, String reportingCycleInit, String elecRelated, String infraredDelay, String infraredDelayInit, int manufacturerLength, String manufacturerName, String manufacturer, String manufacturerInit, int modelLength, String model, String modelInit, int deviceType, int descriptionLength, String description, String virtualAddress, int serialPortCount, List<SerialPortBean> mSerialPortBeanList, List<ReportingCycleBean> mRepoertingCycleBeanList, List<InfraredDelayBean> mInfraredDelayBeanList, String reportingCycleSecond, String reportingCycleSecondInit, String reportingCycleType, String infraredDelaySecond, String infraredDelaySecondInit) {
        this.cType = cType;
        this.isCreateNew = isCreateNew;
        this.itemType = itemType;
        this.gatewayId = gatewayId;
        this.version = version;
        this.configure = configure;
        this.serialPort = serialPort;
        this.reportingCycle = reportingCycle;
        this.elecRelated = elecRelated;
        this.infraredDelay = infraredDelay;
        this.manufacturerLength = manufacturerLength;
        this.manufacturer = manufacturer;
        this.manufacturerName = manufacturerName;
        this.modelLength = modelLength;
        this.model = model;
        this.deviceType = deviceType;
        this.descriptionLength = descriptionLength;
        this.description = description;
        this.virtualAddress = virtualAddress;
        this.serialPortCount = serialPortCount;
        this.mSerialPortBeanList = mSerialPortBeanList;
        this.mRepoertingCycleBeanList = mRepoertingCycleBeanList;
        this.mInfraredDelayBeanList = mInfraredDelayBeanList;
        this.reportingCycleSecond = reportingCycleSecond;
        this.infraredDelaySecond = infraredDelaySecond;
        this.reportingCycleType = reportingCycleType;
        this.configureInit = configureInit;
        this.reportingCycleInit = reportingCycleInit;
        this.infraredDelayInit = infraredDelayInit;
        this.manufacturerInit = manufacturerInit;
        this.modelInit = modelInit;
        this.reportingCycleSecondInit = reportingCycleSecondInit;
        this.infraredDelaySecondInit = infraredDelaySecondInit;
    }

    /**
     * Takes the same 33 parameters with the same assignments as the constructor above, plus a
     * 34th, the manufacturer option list. The fields that the other constructor leaves at defaults
     * stay at their defaults here, except that list.
     */
    public DeviceConfigureBean(int cType, boolean isCreateNew, int itemType, String gatewayId, int version, String configure, String configureInit, String serialPort, String reportingCycle, String reportingCycleInit, String elecRelated, String infraredDelay, String infraredDelayInit, int manufacturerLength, String manufacturerName, String manufacturer, String manufacturerInit, int modelLength, String model, String modelInit, int deviceType, int descriptionLength, String description, String virtualAddress, int serialPortCount, List<SerialPortBean> mSerialPortBeanList, List<ReportingCycleBean> mRepoertingCycleBeanList, List<InfraredDelayBean> mInfraredDelayBeanList, String reportingCycleSecond, String reportingCycleSecondInit, String reportingCycleType, String infraredDelaySecond, String infraredDelaySecondInit, List<ManufacturerBean> mManufacturerModleBeanList) {
        this.cType = cType;
        this.isCreateNew = isCreateNew;
        this.itemType = itemType;
        this.gatewayId = gatewayId;
        this.version = version;
        this.configure = configure;
        this.serialPort = serialPort;
        this.reportingCycle = reportingCycle;
        this.elecRelated = elecRelated;
        this.infraredDelay = infraredDelay;
        this.manufacturerLength = manufacturerLength;
        this.manufacturerName = manufacturerName;
        this.manufacturer = manufacturer;
        this.modelLength = modelLength;
        this.model = model;
        this.deviceType = deviceType;
        this.descriptionLength = descriptionLength;
        this.description = description;
        this.virtualAddress = virtualAddress;
        this.serialPortCount = serialPortCount;
        this.mSerialPortBeanList = mSerialPortBeanList;
        this.mRepoertingCycleBeanList = mRepoertingCycleBeanList;
        this.mInfraredDelayBeanList = mInfraredDelayBeanList;
        this.reportingCycleSecond = reportingCycleSecond;
        this.infraredDelaySecond = infraredDelaySecond;
        this.reportingCycleType = reportingCycleType;
        this.configureInit = configureInit;
        this.reportingCycleInit = reportingCycleInit;
        this.infraredDelayInit = infraredDelayInit;
        this.manufacturerInit = manufacturerInit;
        this.modelInit = modelInit;
        this.reportingCycleSecondInit = reportingCycleSecondInit;
        this.infraredDelaySecondInit = infraredDelaySecondInit;
        this.mManufacturerModleBeanList = mManufacturerModleBeanList;
    }


}
