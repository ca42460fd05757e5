/*
 * Holds one serializable power-analysis record. It carries a date plus hour and minute, upper and
 * lower power limits, and integer power amounts for four tiers (valley, flat, peak, summit), both
 * summed and split by phase A, B and C. Four constructors fill growing subsets of these fields,
 * from the date and three totals up to gateway id and address. Every field a constructor leaves
 * out keeps Java's default of zero or null. Per-phase values, hour and minute are set only through
 * setters, and summitPowerAll only through the eight-argument constructor or its setter.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

/**
 * des:功率分析
 */

public class StationEnergyBean implements Serializable{

    /**
     * Set only by the nine-argument constructor or setGatewayId; null otherwise.
     */
    private String gatewayId;
    private int address;
    /**
     * Not set by the shortest constructor, so it stays 0 there.
     */
    private int type;

    /**
     * Kept as a String; no format is checked or parsed here.
     */
    private String date;
    /**
     * The limits are float while every tier amount is int, so tier values carry no fraction.
     */
    private float upLimit;//上限功率
    private float lowLimit;//下限功率
    private int valleyPowerAll;//谷功率
    private int flatPowerAll;//平功率
    private int peakPowerAll;//峰功率
    /**
     * Among the constructors only the eight-argument one sets this; the others leave it 0.
     */
    private int summitPowerAll;//尖峰功率

    /**
     * No constructor takes per-phase values, so all twelve phase fields start at 0 until their
     * setters are called.
     */
    private int valleyPowerphaseA;//a相谷功率
    private int flatPowerphaseA;
    private int peakPowerphaseA;//a相峰功率
    private int summitPowerphaseA;//尖峰功率

    private int valleyPowerphaseB;//b相谷功率
    private int flatPowerphaseB;
    private int peakPowerphaseB;//b相峰功率
    private int summitPowerphaseB;//尖峰功率

    private int valleyPowerphaseC;//c相谷功率
    private int flatPowerphaseC;
    private int peakPowerphaseC;//c相峰功率
    private int summitPowerphaseC;//尖峰功率

    /**
     * hour and minute are never set by a constructor and start at 0.
     */
    private int hour;
    private int minute;

    /**
     * Minimal form: type, both limits, the summit total, gatewayId and address stay at their
     * defaults.
     */
    public StationEnergyBean(String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * Accessors and setters are plain field reads and writes with no checks, so any value,
     * negative or null, is accepted.
     */
    public int getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public int getFlatPowerAll() {
        return flatPowerAll;
    }

    public int getFlatPowerphaseA() {
        return flatPowerphaseA;
    }

    public int getFlatPowerphaseB() {
        return flatPowerphaseB;
    }

    public int getFlatPowerphaseC() {
        return flatPowerphaseC;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getHour() {
        return hour;
    }

    public float getLowLimit() {
        return lowLimit;
    }

    public int getMinute() {
        return minute;
    }

    public int getPeakPowerAll() {
        return peakPowerAll;
    }

    public int getPeakPowerphaseA() {
        return peakPowerphaseA;
    }

    public int getPeakPowerphaseB() {
        return peakPowerphaseB;
    }

    public int getPeakPowerphaseC() {
        return peakPowerphaseC;
    }

    public int getSummitPowerAll() {
        return summitPowerAll;
    }

    public int getSummitPowerphaseA() {
        return summitPowerphaseA;
    }

    public int getSummitPowerphaseB() {
        return summitPowerphaseB;
    }

    public int getSummitPowerphaseC() {
        return summitPowerphaseC;
    }

    public int getType() {
        return type;
    }

    public float getUpLimit() {
        return upLimit;
    }

    public int getValleyPowerAll() {
        return valleyPowerAll;
    }

    public int getValleyPowerphaseA() {
        return valleyPowerphaseA;
    }

    public int getValleyPowerphaseB() {
        return valleyPowerphaseB;
    }

    public int getValleyPowerphaseC() {
        return valleyPowerphaseC;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    /**
     * Replaces the date string as given; a null is stored as is.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setFlatPowerAll(int flatPowerAll) {
        this.flatPowerAll = flatPowerAll;
    }

    public void setFlatPowerphaseA(int flatPowerphaseA) {
        this.flatPowerphaseA = flatPowerphaseA;
    }

    public void setFlatPowerphaseB(int flatPowerphaseB) {
        this.flatPowerphaseB = flatPowerphaseB;
    }

    public void setFlatPowerphaseC(int flatPowerphaseC) {
        this.flatPowerphaseC = flatPowerphaseC;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLowLimit(float lowLimit) {
        this.lowLimit = lowLimit;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setPeakPowerAll(int peakPowerAll) {
        this.peakPowerAll = peakPowerAll;
    }

    public void setPeakPowerphaseA(int peakPowerphaseA) {
        this.peakPowerphaseA = peakPowerphaseA;
    }

    public void setPeakPowerphaseB(int peakPowerphaseB) {
        this.peakPowerphaseB = peakPowerphaseB;
    }

    public void setPeakPowerphaseC(int peakPowerphaseC) {
        this.peakPowerphaseC = peakPowerphaseC;
    }

    public void setSummitPowerAll(int summitPowerAll) {
        this.summitPowerAll = summitPowerAll;
    }

    public void setSummitPowerphaseA(int summitPowerphaseA) {
        this.summitPowerphaseA = summitPowerphaseA;
    }

    public void setSummitPowerphaseB(int summitPowerphaseB) {
        this.summitPowerphaseB = summitPowerphaseB;
    }

    public void setSummitPowerphaseC(int summitPowerphaseC) {
        this.summitPowerphaseC = summitPowerphaseC;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpLimit(float upLimit) {
        this.upLimit = upLimit;
    }

    public void setValleyPowerAll(int valleyPowerAll) {
        this.valleyPowerAll = valleyPowerAll;
    }

    public void setValleyPowerphaseA(int valleyPowerphaseA) {
        this.valleyPowerphaseA = valleyPowerphaseA;
    }

    public void setValleyPowerphaseB(int valleyPowerphaseB) {
        this.valleyPowerphaseB = valleyPowerphaseB;
    }

    public void setValleyPowerphaseC(int valleyPowerphaseC) {
        this.valleyPowerphaseC = valleyPowerphaseC;
    }

    /**
     * Adds type and the two limits to the minimal form; summitPowerAll still stays 0.
     */
    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * The only constructor that sets summitPowerAll, passed as its last argument.
     */
    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
    }

    /**
     * The only constructor that sets gatewayId and address; like the seven-argument form, it
     * leaves summitPowerAll at 0.
     */
    public StationEnergyBean(String gatewayId, int address, int type, float upLimit, float lowLimit,
                             String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }
}
