/*
 * Carries one item's power figures for a date, split into valley, flat, peak and summit values,
 * both overall and for phases A, B and C, plus a rank, a percentage and nested ElectricBean lists.
 * Its four constructors fill growing subsets of the fields. The first takes a station ID and the
 * four overall totals. The other three share a 21-argument base; one adds energyRank, and the last
 * also adds percentMax, allGroupPowerTotal and the lists. Any field a constructor leaves out keeps
 * Java's default of 0, 0f or null. Only five fields have setters, so the rest cannot change after
 * construction.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

public class ItemAnalysisBean implements Serializable {

    /**
     * Only the first constructor sets stationID; objects built with the other three return null
     * from getStationID.
     */
    private String stationID;
    private int itemID;
    private int timeLength;
    private int hour;
    private int allGroupPowerTotal;
    /**
     * Kept as the caller's String; no format is parsed or checked here.
     */
    private String date;
    private int valleyPowerAll;
    private int flatPowerAll;
    private int peakPowerAll;
    private int summitPowerAll;

    /**
     * The per-phase power fields are filled only by the three long constructors; the first
     * constructor leaves all twelve at 0.
     */
    private int valleyPowerphaseA;
    private int flatPowerphaseA;
    private int peakPowerphaseA;
    private int summitPowerphaseA;

    private int valleyPowerphaseB;
    private int flatPowerphaseB;
    private int peakPowerphaseB;
    private int summitPowerphaseB;

    private int valleyPowerphaseC;
    private int flatPowerphaseC;
    private int peakPowerphaseC;
    private int summitPowerphaseC;
    private int powerTotalAll;

    /**
     * Stays 0 unless the 22- or 25-argument constructor is used.
     */
    private int energyRank;
    private float energyProportion;
    private int energyRankWave;

    private float valleyCostAll;
    private float flatCostAll;
    private float peakCostAll;
    private float summitCostAll;

    private float valleyCostphaseA;
    private float flatCostphaseA;
    private float peakCostphaseA;
    private float summitCostphaseA;

    private float valleyCostphaseB;
    private float flatCostphaseB;
    private float peakCostphaseB;
    private float summitCostphaseB;

    private float valleyCostphaseC;
    private float flatCostphaseC;
    private float peakCostphaseC;
    private float summitCostphaseC;
    private float percentMax;
    /**
     * Stored by reference from the last constructor or setmElectricList. Because the class is
     * Serializable, serializing an instance succeeds only if these lists and their ElectricBean
     * elements are serializable too.
     */
    private List<List<ElectricBean>> mElectricList;

    /**
     * Sets only stationID, itemID, date and the four overall totals, leaving hour, timeLength,
     * powerTotalAll and every per-phase value at 0.
     */
    public ItemAnalysisBean(String stationID, int itemID, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll) {
        this.stationID = stationID;
        this.itemID = itemID;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
    }

    /**
     * valleyPowerA through summitPowerC fill the matching phase fields: the A group sets
     * valleyPowerphaseA to summitPowerphaseA, and likewise for B and C. powerTotalAll is stored as
     * given and is not summed from the parts, so totals of 10, 20, 30 and 40 with powerTotalAll 90
     * keep 90.
     */
    public ItemAnalysisBean(int itemID, String date, int hour, int timeLength,
                            int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll,
                            int valleyPowerA, int flatPowerA, int peakPowerA, int summitPowerA,
                            int valleyPowerB, int flatPowerB, int peakPowerB, int summitPowerB,
                            int valleyPowerC, int flatPowerC, int peakPowerC, int summitPowerC, int powerTotalAll) {
        this.itemID = itemID;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;

        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;

        this.valleyPowerphaseA = valleyPowerA;
        this.flatPowerphaseA = flatPowerA;
        this.peakPowerphaseA = peakPowerA;
        this.summitPowerphaseA = summitPowerA;

        this.valleyPowerphaseB = valleyPowerB;
        this.flatPowerphaseB = flatPowerB;
        this.peakPowerphaseB = peakPowerB;
        this.summitPowerphaseB = summitPowerB;

        this.valleyPowerphaseC = valleyPowerC;
        this.flatPowerphaseC = flatPowerC;
        this.peakPowerphaseC = peakPowerC;
        this.summitPowerphaseC = summitPowerC;

        this.powerTotalAll = powerTotalAll;
    }

    /**
     * Same as the 21-argument form, with energyRank as the final argument.
     */
    public ItemAnalysisBean(int itemID, String date, int hour, int timeLength,
                            int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll,
                            int valleyPowerA, int flatPowerA, int peakPowerA, int summitPowerA,
                            int valleyPowerB, int flatPowerB, int peakPowerB, int summitPowerB,
                            int valleyPowerC, int flatPowerC, int peakPowerC, int summitPowerC, int powerTotalAll, int energyRank) {
        this.itemID = itemID;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;

        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;

        this.valleyPowerphaseA = valleyPowerA;
        this.flatPowerphaseA = flatPowerA;
        this.peakPowerphaseA = peakPowerA;
        this.summitPowerphaseA = summitPowerA;

        this.valleyPowerphaseB = valleyPowerB;
        this.flatPowerphaseB = flatPowerB;
        this.peakPowerphaseB = peakPowerB;
        this.summitPowerphaseB = summitPowerB;

        this.valleyPowerphaseC = valleyPowerC;
        this.flatPowerphaseC = flatPowerC;
        this.peakPowerphaseC = peakPowerC;
        this.summitPowerphaseC = summitPowerC;

        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
    }

    /**
     * The trailing arguments run energyRank, percentMax, allGroupPowerTotal, electricList. An int
     * widens to float, so passing two ints still compiles: (..., 2, 75, 300, list) stores
     * energyRank 2, percentMax 75.0f and allGroupPowerTotal 300.
     */
    public ItemAnalysisBean(int itemID, String date, int hour, int timeLength,
                            int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll,
                            int valleyPowerA, int flatPowerA, int peakPowerA, int summitPowerA,
                            int valleyPowerB, int flatPowerB, int peakPowerB, int summitPowerB,
                            int valleyPowerC, int flatPowerC, int peakPowerC, int summitPowerC,
                            int powerTotalAll, int energyRank, float percentMax,
                            int allGroupPowerTotal, List<List<ElectricBean>> electricList) {
        this.itemID = itemID;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;

        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;

        this.valleyPowerphaseA = valleyPowerA;
        this.flatPowerphaseA = flatPowerA;
        this.peakPowerphaseA = peakPowerA;
        this.summitPowerphaseA = summitPowerA;

        this.valleyPowerphaseB = valleyPowerB;
        this.flatPowerphaseB = flatPowerB;
        this.peakPowerphaseB = peakPowerB;
        this.summitPowerphaseB = summitPowerB;

        this.valleyPowerphaseC = valleyPowerC;
        this.flatPowerphaseC = flatPowerC;
        this.peakPowerphaseC = peakPowerC;
        this.summitPowerphaseC = summitPowerC;

        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allGroupPowerTotal = allGroupPowerTotal;
        this.percentMax = percentMax;
        // The same list reference is kept; it is not copied.
        this.mElectricList = electricList;
    }

    public int getAllGroupPowerTotal() {
        return allGroupPowerTotal;
    }

    public String getDate() {
        return date;
    }

    public float getEnergyProportion() {
        return energyProportion;
    }

    public int getEnergyRank() {
        return energyRank;
    }

    public int getEnergyRankWave() {
        return energyRankWave;
    }

    public float getFlatCostAll() {
        return flatCostAll;
    }

    public float getFlatCostphaseA() {
        return flatCostphaseA;
    }

    public float getFlatCostphaseB() {
        return flatCostphaseB;
    }

    public float getFlatCostphaseC() {
        return flatCostphaseC;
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

    public int getHour() {
        return hour;
    }

    public int getItemID() {
        return itemID;
    }

    public float getPeakCostAll() {
        return peakCostAll;
    }

    public float getPeakCostphaseA() {
        return peakCostphaseA;
    }

    public float getPeakCostphaseB() {
        return peakCostphaseB;
    }

    public float getPeakCostphaseC() {
        return peakCostphaseC;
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

    public float getPercentMax() {
        return percentMax;
    }

    public int getPowerTotalAll() {
        return powerTotalAll;
    }

    public String getStationID() {
        return stationID;
    }

    public float getSummitCostAll() {
        return summitCostAll;
    }

    public float getSummitCostphaseA() {
        return summitCostphaseA;
    }

    public float getSummitCostphaseB() {
        return summitCostphaseB;
    }

    public float getSummitCostphaseC() {
        return summitCostphaseC;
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

    public int getTimeLength() {
        return timeLength;
    }

    public float getValleyCostAll() {
        return valleyCostAll;
    }

    public float getValleyCostphaseA() {
        return valleyCostphaseA;
    }

    public float getValleyCostphaseB() {
        return valleyCostphaseB;
    }

    public float getValleyCostphaseC() {
        return valleyCostphaseC;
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

    /**
     * Returns the stored list itself, so a caller editing it changes this object's data. It is
     * null unless the 25-argument constructor or the setter supplied one.
     */
    public List<List<ElectricBean>> getmElectricList() {
        return mElectricList;
    }

    /**
     * Lets a caller fill allGroupPowerTotal after the 21- or 22-argument constructor, both of
     * which leave it at 0.
     */
    public void setAllGroupPowerTotal(int allGroupPowerTotal) {
        this.allGroupPowerTotal = allGroupPowerTotal;
    }

    /**
     * Only the 25-argument constructor sets percentMax, so objects built another way need this
     * setter to give it a value.
     */
    public void setPercentMax(float percentMax) {
        this.percentMax = percentMax;
    }

    /**
     * Overwrites powerTotalAll without touching the overall totals or the phase values, so the
     * total and its parts can disagree.
     */
    public void setPowerTotalAll(int powerTotalAll) {
        this.powerTotalAll = powerTotalAll;
    }

    /**
     * The first constructor leaves timeLength at 0; this setter is the only way to set it on such
     * an object.
     */
    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public void setmElectricList(List<List<ElectricBean>> mElectricList) {
        this.mElectricList = mElectricList;
    }
}
