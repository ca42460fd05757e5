/*
 * Describes a gateway device for JSON mapping with Gson and for Java serialization. Annotated
 * fields take their JSON key from @SerializedName; when parsing, Gson also accepts the listed
 * alternate keys, while writing uses only the primary key. Alongside the current name, serial,
 * type and protocol version, it keeps separate *Init fields that no method copies to or from them.
 * The same class also carries the response fields result, userData, desc and gateway, so one
 * parsed response can hold a list of nested GatewayBean objects.
 */
package com.selsatec.installer.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GatewayBean implements Serializable {
  /**
   * Unannotated fields such as this one are mapped by Gson under their own Java name, here uid.
   */
  private int uid;
  /**
   * Being static, this is skipped by Gson. It pins the Java serialization stream version, so
   * stored instances stay readable while the value stays 1L and the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;
  @SerializedName(value = "logicNo", alternate = { "logicNo1" }) private String deviceProductID;
  @SerializedName(value = "serial", alternate = { "serial1" }) private String deviceSerialNum;
  @SerializedName(value = "name", alternate = { "name1" }) private String deviceName;
  /**
   * Any of the keys type, product or product1 fills deviceElecType; if a document carries more
   * than one of them, the value Gson reads last is kept.
   */
  @SerializedName(value = "type", alternate = { "product", "product1" })
  private int deviceElecType;
  @SerializedName(value = "status", alternate = { "status1" })
  private int deviceStatus;
  private String serviceId;
  @SerializedName(value = "protoVer", alternate = { "protoVer1" })
  private int protocolVersion;
  private int summitButtonStatus;
  /**
   * Not printed by toString. Like gateway below, it holds nested GatewayBean objects and stays
   * null until setmList is called.
   */
  private List<GatewayBean> mList;

  public int getDeviceElecType() {
    return deviceElecType;
  }

  public int getDeviceElecTypeInit() {
    return deviceElecTypeInit;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDeviceNameInit() {
    return deviceNameInit;
  }

  public String getDeviceProductID() {
    return deviceProductID;
  }

  public String getDeviceSerialNum() {
    return deviceSerialNum;
  }

  public String getDeviceSerialNumInit() {
    return deviceSerialNumInit;
  }

  public int getDeviceStatus() {
    return deviceStatus;
  }

  public int getIsSelect() {
    return isSelect;
  }

  public int getProtocolVersion() {
    return protocolVersion;
  }

  public int getProtocolVersionInit() {
    return protocolVersionInit;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getStationId() {
    return stationId;
  }

  public int getSummitButtonStatus() {
    return summitButtonStatus;
  }

  public int getUid() {
    return uid;
  }

  public List<GatewayBean> getmList() {
    return mList;
  }

  public void setDeviceElecType(int deviceElecType) {
    this.deviceElecType = deviceElecType;
  }

  public void setDeviceElecTypeInit(int deviceElecTypeInit) {
    this.deviceElecTypeInit = deviceElecTypeInit;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setDeviceNameInit(String deviceNameInit) {
    this.deviceNameInit = deviceNameInit;
  }

  public void setDeviceProductID(String deviceProductID) {
    this.deviceProductID = deviceProductID;
  }

  public void setDeviceSerialNum(String deviceSerialNum) {
    this.deviceSerialNum = deviceSerialNum;
  }

  public void setDeviceSerialNumInit(String deviceSerialNumInit) {
    this.deviceSerialNumInit = deviceSerialNumInit;
  }

  public void setDeviceStatus(int deviceStatus) {
    this.deviceStatus = deviceStatus;
  }

  public void setIsSelect(int isSelect) {
    this.isSelect = isSelect;
  }

  public void setProtocolVersion(int protocolVersion) {
    this.protocolVersion = protocolVersion;
  }

  public void setProtocolVersionInit(int protocolVersionInit) {
    this.protocolVersionInit = protocolVersionInit;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  public void setStationId(String stationId) {
    this.stationId = stationId;
  }

  public void setSummitButtonStatus(int summitButtonStatus) {
    this.summitButtonStatus = summitButtonStatus;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setmList(List<GatewayBean> mList) {
    this.mList = mList;
  }

  @Override public String toString() {
    return "GatewayBean{" +
        "uid=" + uid +
        ", deviceProductID='" + deviceProductID + '\'' +
        ", deviceSerialNum='" + deviceSerialNum + '\'' +
        ", deviceName='" + deviceName + '\'' +
        ", deviceElecType=" + deviceElecType +
        ", deviceStatus=" + deviceStatus +
        ", serviceId='" + serviceId + '\'' +
        ", protocolVersion=" + protocolVersion +
        ", summitButtonStatus=" + summitButtonStatus +
        ", deviceNameInit='" + deviceNameInit + '\'' +
        ", deviceElecTypeInit=" + deviceElecTypeInit +
        ", protocolVersionInit=" + protocolVersionInit +
        ", deviceSerialNumInit='" + deviceSerialNumInit + '\'' +
        ", stationId='" + stationId + '\'' +
        ", isSelect=" + isSelect +
        '}';
  }

  /**
   * The Init fields are filled only by the two argument constructors and their setters; no method
   * keeps them equal to deviceName, deviceElecType, protocolVersion or deviceSerialNum.
   */
  private String deviceNameInit;
  private int deviceElecTypeInit;
  private int protocolVersionInit;
  private String deviceSerialNumInit;
  /**
   * Only setStationId assigns this; both argument constructors leave it null.
   */
  private String stationId;
  /**
   * Set only by the thirteen-argument constructor or setIsSelect; it is 0 otherwise.
   */
  private int isSelect;

  public GatewayBean(int uid, String deviceProductID, String deviceSerialNum, String deviceName,
      int deviceElecType, int deviceStatus, String serviceId, int protocolVersion,
      String deviceSerialNumInit, String deviceNameInit, int deviceElecTypeInit,
      int protocolVersionInit, int isSelect) {
    this.uid = uid;
    this.deviceProductID = deviceProductID;
    this.deviceSerialNum = deviceSerialNum;
    this.deviceName = deviceName;
    this.deviceElecType = deviceElecType;
    this.deviceStatus = deviceStatus;
    this.serviceId = serviceId;
    this.protocolVersion = protocolVersion;
    this.deviceSerialNumInit = deviceSerialNumInit;
    this.deviceNameInit = deviceNameInit;
    this.deviceElecTypeInit = deviceElecTypeInit;
    this.protocolVersionInit = protocolVersionInit;
    this.isSelect = isSelect;
  }

  /**
   * When parsing, Gson can create instances through this constructor; every field then starts at 0
   * or null until filled from JSON or by setters.
   */
  public GatewayBean() {
  }

  /**
   * Leaves uid, isSelect and summitButtonStatus at 0 and stationId and mList null. Its parameters
   * take deviceSerialNumInit before deviceNameInit, which differs from the field order, so
   * swapping these two String arguments compiles without error.
   */
  public GatewayBean(String deviceProductID, String deviceSerialNum, String deviceName,
      int deviceElecType, int deviceStatus, String serviceId, int protocolVersion,
      String deviceSerialNumInit, String deviceNameInit, int deviceElecTypeInit,
      int protocolVersionInit) {
    this.deviceProductID = deviceProductID;
    this.deviceSerialNum = deviceSerialNum;
    this.deviceName = deviceName;
    this.deviceElecType = deviceElecType;
    this.deviceStatus = deviceStatus;
    this.serviceId = serviceId;
    this.protocolVersion = protocolVersion;
    this.deviceSerialNumInit = deviceSerialNumInit;
    this.deviceNameInit = deviceNameInit;
    this.deviceElecTypeInit = deviceElecTypeInit;
    this.protocolVersionInit = protocolVersionInit;
  }

  /**
   * These public fields have no getters and are left out of toString; Gson maps them under the
   * keys result, userData, desc and gateway.
   */
  public int result;

  public int userData;

  public String desc;

  public List<GatewayBean> gateway;
}
