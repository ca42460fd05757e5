/*
 * Carries one device's predictive-diagnosis record: identity fields (station, serial number,
 * address, name, date), a total and four per-category counts, and, per the field comments,
 * imbalance, overload, temperature and leakage-current readings, each held both as text and as a
 * float. Switching data adds separate off and on counts and a grand total stored as a long, with
 * its own text and float companions. Values are stored exactly as given; the class derives nothing
 * and keeps no field in step with another. It is Serializable with no declared serialVersionUID,
 * so Java computes one from the class shape.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class PredictiveDiagnosisBean implements Serializable {
    /**
     * Every field is private and reached only through its getter and setter; both constructors
     * store the arguments as passed.
     */
    private String stationId;
    private String serialNum;
    private int address;
    private String name;
    private String date;
    /**
     * Stored as given; nothing here relates it to the four counts below or checks that they stay
     * within it.
     */
    private int total;
    private int unBalanceNum;
    private int unOverloadNum;
    private int unTemperatureNum;
    private int unLeakageCurrentNum;
    /**
     * No code here gives meaning to particular type values; the short constructor leaves it at 0.
     */
    private int type;//类型
    /**
     * Text forms of the readings whose float forms follow; no code here converts between them, so
     * setting one form leaves the other unchanged.
     */
    private String unBalanceValue;//不平衡值
    private String overloadValue; //超负荷值
    private String temperatureValue; //温度值
    private String leakageCurrentValue; //漏电流值

    /**
     * The one-letter prefixes give the accessor names getbValue, gettValue, setbValue and
     * settValue, with the lowercase letter kept; code that finds accessors by name must use that
     * spelling.
     */
    private float bValue; //不平衡值
    private float olValue; //超负荷值
    private float tValue; //温度值
    private float leakValue; //漏电流值
    /**
     * Only the full constructor and setTimeFlag assign it, and toString does not print it.
     */
    private String timeFlag;  //分合闸时间标记

    /**
     * Plain ints, set only through the full constructor or their setters; neither is added into
     * offAndOnTotalNum here.
     */
    private int switchOffNum;//分闸次数
    private int switchOnNum;//合闸次数

    /**
     * A long, unlike the int on and off counts, so it can hold a value beyond int range, e.g.
     * 3,000,000,000; it is stored as passed, not computed as switchOffNum + switchOnNum.
     */
    private long offAndOnTotalNum;	//分合闸总数
    /**
     * Text-valued companion of the switching total; nothing here derives it or offOnTotalValue
     * from offAndOnTotalNum.
     */
    private String offAndOnTotalSwitchNumberValue;

    private float offOnTotalValue;

    /**
     * Fills only the identity and count fields; type, the two switch counts and offAndOnTotalNum
     * stay 0, all five float fields stay 0.0f, and the five value strings plus timeFlag stay null.
     */
    public PredictiveDiagnosisBean(String stationId, String serialNum, int address, String name, String date, int total, int unBalanceNum, int unOverloadNum, int unTemperatureNum, int unLeakageCurrentNum) {
        this.stationId = stationId;
        this.serialNum = serialNum;
        this.address = address;
        this.name = name;
        this.date = date;
        this.total = total;
        this.unBalanceNum = unBalanceNum;
        this.unOverloadNum = unOverloadNum;
        this.unTemperatureNum = unTemperatureNum;
        this.unLeakageCurrentNum = unLeakageCurrentNum;
    }

    /**
     * Takes all 25 fields in declaration order; runs of same-typed parameters, such as the four
     * count ints or the four reading floats, compile in any order, so a swapped argument lands
     * silently in the wrong field.
     */
    public PredictiveDiagnosisBean(String stationId, String serialNum, int address, String name, String date, int total, int unBalanceNum, int unOverloadNum, int unTemperatureNum, int unLeakageCurrentNum, int type, String unBalanceValue, String overloadValue, String temperatureValue, String leakageCurrentValue, float bValue, float olValue, float tValue, float leakValue, String timeFlag, int switchOffNum, int switchOnNum, long offAndOnTotalNum, String offAndOnTotalSwitchNumberValue, float offOnTotalValue) {
        this.stationId = stationId;
        this.serialNum = serialNum;
        this.address = address;
        this.name = name;
        this.date = date;
        this.total = total;
        this.unBalanceNum = unBalanceNum;
        this.unOverloadNum = unOverloadNum;
        this.unTemperatureNum = unTemperatureNum;
        this.unLeakageCurrentNum = unLeakageCurrentNum;
        this.type = type;
        this.unBalanceValue = unBalanceValue;
        this.overloadValue = overloadValue;
        this.temperatureValue = temperatureValue;
        this.leakageCurrentValue = leakageCurrentValue;
        this.bValue = bValue;
        this.olValue = olValue;
        this.tValue = tValue;
        this.leakValue = leakValue;
        this.timeFlag = timeFlag;
        this.switchOffNum = switchOffNum;
        this.switchOnNum = switchOnNum;
        this.offAndOnTotalNum = offAndOnTotalNum;
        this.offAndOnTotalSwitchNumberValue = offAndOnTotalSwitchNumberValue;
        this.offOnTotalValue = offOnTotalValue;
    }

    public int getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public float getLeakValue() {
        return leakValue;
    }

    public String getLeakageCurrentValue() {
        return leakageCurrentValue;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the long total; a caller that narrows it to int loses values above
     * Integer.MAX_VALUE.
     */
    public long getOffAndOnTotalNum() {
        return offAndOnTotalNum;
    }

    public String getOffAndOnTotalSwitchNumberValue() {
        return offAndOnTotalSwitchNumberValue;
    }

    public float getOffOnTotalValue() {
        return offOnTotalValue;
    }

    public float getOlValue() {
        return olValue;
    }

    public String getOverloadValue() {
        return overloadValue;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getStationId() {
        return stationId;
    }

    public int getSwitchOffNum() {
        return switchOffNum;
    }

    public int getSwitchOnNum() {
        return switchOnNum;
    }

    public String getTemperatureValue() {
        return temperatureValue;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public int getUnBalanceNum() {
        return unBalanceNum;
    }

    public String getUnBalanceValue() {
        return unBalanceValue;
    }

    public int getUnLeakageCurrentNum() {
        return unLeakageCurrentNum;
    }

    public int getUnOverloadNum() {
        return unOverloadNum;
    }

    public int getUnTemperatureNum() {
        return unTemperatureNum;
    }

    public float getbValue() {
        return bValue;
    }

    public float gettValue() {
        return tValue;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLeakValue(float leakValue) {
        this.leakValue = leakValue;
    }

    public void setLeakageCurrentValue(String leakageCurrentValue) {
        this.leakageCurrentValue = leakageCurrentValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffAndOnTotalNum(long offAndOnTotalNum) {
        this.offAndOnTotalNum = offAndOnTotalNum;
    }

    public void setOffAndOnTotalSwitchNumberValue(String offAndOnTotalSwitchNumberValue) {
        this.offAndOnTotalSwitchNumberValue = offAndOnTotalSwitchNumberValue;
    }

    public void setOffOnTotalValue(float offOnTotalValue) {
        this.offOnTotalValue = offOnTotalValue;
    }

    public void setOlValue(float olValue) {
        this.olValue = olValue;
    }

    public void setOverloadValue(String overloadValue) {
        this.overloadValue = overloadValue;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setSwitchOffNum(int switchOffNum) {
        this.switchOffNum = switchOffNum;
    }

    public void setSwitchOnNum(int switchOnNum) {
        this.switchOnNum = switchOnNum;
    }

    public void setTemperatureValue(String temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnBalanceNum(int unBalanceNum) {
        this.unBalanceNum = unBalanceNum;
    }

    public void setUnBalanceValue(String unBalanceValue) {
        this.unBalanceValue = unBalanceValue;
    }

    public void setUnLeakageCurrentNum(int unLeakageCurrentNum) {
        this.unLeakageCurrentNum = unLeakageCurrentNum;
    }

    public void setUnOverloadNum(int unOverloadNum) {
        this.unOverloadNum = unOverloadNum;
    }

    public void setUnTemperatureNum(int unTemperatureNum) {
        this.unTemperatureNum = unTemperatureNum;
    }

    public void setbValue(float bValue) {
        this.bValue = bValue;
    }

    public void settValue(float tValue) {
        this.tValue = tValue;
    }

    /**
     * Prints the fields up to leakValue only; timeFlag, both switch counts, the switching total
     * and its text and float companions do not appear in the output.
     */
    @Override
    public String toString() {
        return "PredictiveDiagnosisBean{" +
                "stationId='" + stationId + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", address=" + address +
                ", name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", total=" + total +
                ", unBalanceNum=" + unBalanceNum +
                ", unOverloadNum=" + unOverloadNum +
                ", unTemperatureNum=" + unTemperatureNum +
                ", unLeakageCurrentNum=" + unLeakageCurrentNum +
                ", type=" + type +
                ", unBalanceValue='" + unBalanceValue + '\'' +
                ", overloadValue='" + overloadValue + '\'' +
                ", temperatureValue='" + temperatureValue + '\'' +
                ", leakageCurrentValue='" + leakageCurrentValue + '\'' +
                ", bValue=" + bValue +
                ", olValue=" + olValue +
                ", tValue=" + tValue +
                ", leakValue=" + leakValue +
                '}';
    }
}
