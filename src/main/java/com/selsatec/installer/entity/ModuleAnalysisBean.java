/*
 * Holds one branch circuit's analysis record as a plain Serializable value object. It carries
 * readings split into four bands (valley, flat, peak, summit), both overall and per phase A, B and
 * C, along with matching cost figures, rank and proportion values, and an optional nested list of
 * ElectricBean rows. Each constructor fills a different subset of fields and leaves the rest at
 * Java defaults (0, 0.0f or null), so which getters carry data depends on the constructor used. No
 * method computes or checks anything: totals, ranks and percentages arrive already worked out by
 * the caller.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支路分析列表bean
 */
public class ModuleAnalysisBean implements Serializable {

    /**
     * An int total set by most constructors and by setPowerTotalAll. It is kept apart from the
     * long allPowerTotal, and nothing here keeps the two totals, or the band fields, consistent
     * with each other.
     */
    private int powerTotalAll;
    /**
     * Every constructor that takes readings sets this, as does setTimeLength. The three short
     * constructors leave it 0.
     */
    private int timeLength;
    /**
     * Only the constructor that also takes costs fills this. Every other constructor leaves it
     * null, and there is no setter, so it cannot be added later.
     */
    private String stationID; // 电站ID
    private String serialNum; // 采集器序列号
    /**
     * Set by every constructor except the one that starts with date, which leaves it 0.
     */
    private int address; // 支路号
    /**
     * Like stationID, only the cost-taking constructor sets this, so it reads 0 for every other
     * kind of record.
     */
    private int electricType;
    /**
     * Stored exactly as passed. It is never parsed or checked here, so any format agreement lives
     * with the callers.
     */
    private String date; // 日期
    /**
     * Every reading constructor sets this except the one taking develItemId and energyItemId. That
     * one has no hour parameter, so hour stays 0 and cannot be told apart from a stored hour of 0.
     */
    private int hour; // 小时
    /**
     * The sixteen int readings form a grid of four bands by overall plus three phases. They are
     * set together by the reading constructors, each has a getter and none has a setter, so they
     * are fixed once the object is built.
     */
    private int valleyPowerAll;
    private int flatPowerAll;
    private int peakPowerAll;
    private int summitPowerAll;
    /**
     * Constructors take the per-phase readings grouped by phase: all of A, then B, then C, each as
     * valley, flat, peak, summit. All are plain int, so two swapped arguments still compile and
     * silently land in the wrong band.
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
    /**
     * Filled by the constructors whose parameter lists carry energyRank after powerTotalAll, and
     * by the cost-taking one. The shorter constructors leave it 0, and there is no setter.
     */
    private int energyRank; // 用电能耗排行值
    /**
     * Only the cost-taking constructor sets this. The same holds for the item rank, item
     * fluctuation and proportion fields below.
     */
    private int energyRankFluctuation;
    private float energyProportion; // 用电能耗占比（分析用）
    private int itemRank; // 排行值（点位时使用）
    private int itemRankFluctuation;
    private float itemProportion; // 占比（点位时使用）
    /**
     * Set by most constructors. The three-argument constructors leave it 0.
     */
    private int itemID;
    /**
     * The sixteen float costs mirror the reading grid, but only the cost-taking constructor fills
     * them. For records built any other way, each cost getter returns 0.0f.
     */
    private float valleyCostAll; // 总消费（谷类费用）
    private float flatCostAll; // 总消费（平类费用）
    private float peakCostAll; // 总消费（峰类费用）
    private float summitCostAll; // 总消费（尖类费用）
    private float valleyCostphaseA; // A相消费（谷类费用）
    private float valleyCostphaseB; // B相消费（谷类费用）
    private float valleyCostphaseC; // C相消费（谷类费用）
    private float flatCostphaseA; // A相消费（平类费用）
    private float flatCostphaseB; // B相消费（平类费用）
    private float flatCostphaseC; // C相消费（平类费用）
    private float peakCostphaseA; // A相消费（峰类费用）
    private float peakCostphaseB; // B相消费（峰类费用）
    private float peakCostphaseC; // C相消费（峰类费用）
    private float summitCostphaseA; // A相消费（尖类费用）
    private float summitCostphaseB; // B相消费（尖类费用）
    private float summitCostphaseC; // C相消费（尖类费用）
    /**
     * A float filled by the two list-taking constructors or setPercentMax. Nothing here bounds it
     * to any range.
     */
    private float percentMax; // 相较最大的百分比
    /**
     * Declared long, so it can hold sums beyond the int range of powerTotalAll. It is set by the
     * constructors that take it and by setAllPowerTotal; otherwise it stays 0.
     */
    private long allPowerTotal;
    /**
     * Stored by reference in both the setter and the constructors, not copied. Later changes the
     * caller makes to the outer or inner lists show through getmElectricList, which hands back the
     * same object. It stays null unless a list-taking constructor or the setter ran.
     */
    private List<List<ElectricBean>> mElectricList;
    /**
     * No constructor sets this; only setPhaseType does, so it reads 0 until that call. toString
     * does not print it.
     */
    private int phaseType; // 相线
    /**
     * Only the constructor taking serialNum, address, moduleName, itemID, develItemId and
     * powerTotalAll and the one taking develItemId and energyItemId without hour fill this. Other
     * constructors leave it 0.
     */
    private int develItemId;
    /**
     * Only the constructor taking develItemId and energyItemId without hour fills this; everywhere
     * else it stays 0.
     */
    private int energyItemId;
    /**
     * Filled by the constructor ending in firstItemType and moduleName, or by setFirstItemType.
     */
    private int firstItemType;
    /**
     * Filled by the constructors that take a moduleName, or by setModuleName; otherwise null.
     */
    private String moduleName; // 支路名称

    /**
     * The few setters let a caller add fields that the chosen constructor lacks. For example, a
     * record built with the hour-and-itemID constructor keeps allPowerTotal at 0 until this is
     * called.
     */
    public void setAllPowerTotal(long allPowerTotal) {
        this.allPowerTotal = allPowerTotal;
    }
    /**
     * Keeps the passed reference as is. Passing null clears the list, and getmElectricList then
     * returns null.
     */
    public void setmElectricList(List<List<ElectricBean>> mElectricList) {
        this.mElectricList = mElectricList;
    }
    /**
     * No range check, so any float, including negative or NaN, is stored as given.
     */
    public void setPercentMax(float percentMax) {
        this.percentMax = percentMax;
    }

    /**
     * Returns 0 for records built by the constructor that starts with date, since it never sets
     * address.
     */
    public int getAddress() {
        return address;
    }

    /**
     * Returns 0 unless a constructor taking allPowerTotal or setAllPowerTotal supplied a value.
     */
    public long getAllPowerTotal() {
        return allPowerTotal;
    }

    public String getDate() {
        return date;
    }

    public int getElectricType() {
        return electricType;
    }

    /**
     * Returns 0.0f unless the cost-taking constructor built this record; the same holds for
     * getItemProportion.
     */
    public float getEnergyProportion() {
        return energyProportion;
    }

    public int getEnergyRank() {
        return energyRank;
    }

    public int getEnergyRankFluctuation() {
        return energyRankFluctuation;
    }

    public int getFirstItemType() {
        return firstItemType;
    }

    /**
     * Every cost getter, this one included, returns 0.0f unless the record came from the
     * cost-taking constructor.
     */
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

    /**
     * Returns 0 both for a real hour 0 and for records built without an hour.
     */
    public int getHour() {
        return hour;
    }

    /**
     * Returns 0 for records built by either three-argument constructor.
     */
    public int getItemID() {
        return itemID;
    }

    public float getItemProportion() {
        return itemProportion;
    }

    public int getItemRank() {
        return itemRank;
    }

    public int getItemRankFluctuation() {
        return itemRankFluctuation;
    }

    /**
     * May return null when the chosen constructor took no moduleName and setModuleName was not
     * called.
     */
    public String getModuleName() {
        return moduleName;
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

    /**
     * Returns 0.0f unless a list-taking constructor or setPercentMax supplied it.
     */
    public float getPercentMax() {
        return percentMax;
    }

    /**
     * Reflects only setPhaseType, since no constructor writes this field.
     */
    public int getPhaseType() {
        return phaseType;
    }

    /**
     * Returns 0 for records from the cost-taking constructor, the constructor taking serialNum,
     * address and moduleName, and the date-first constructor, none of which set it.
     */
    public int getPowerTotalAll() {
        return powerTotalAll;
    }

    public String getSerialNum() {
        return serialNum;
    }

    /**
     * Null for every record not built by the cost-taking constructor.
     */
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
     * Returns the stored reference itself, possibly null. Changes made through it change this
     * record's list as well.
     */
    public List<List<ElectricBean>> getmElectricList() {
        return mElectricList;
    }

    /**
     * These setters, together with the three near the top, cover the only fields that can change
     * after construction.
     */
    public void setFirstItemType(int firstItemType) {
        this.firstItemType = firstItemType;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public void setPhaseType(int phaseType) {
        this.phaseType = phaseType;
    }
    /**
     * This overwrites only the int total; allPowerTotal keeps whatever value it already had.
     */
    public void setPowerTotalAll(int powerTotalAll) {
        this.powerTotalAll = powerTotalAll;
    }
    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation in declaration order, wrapping the String fields
        // in single quotes, so a null one prints as 'null'. The nested list prints through
        // List.toString, which calls each element's own toString. phaseType is left out, and any
        // new field must be added here by hand to appear.
        return "ModuleAnalysisBean{" +
                "powerTotalAll=" + powerTotalAll +
                ", timeLength=" + timeLength +
                ", stationID='" + stationID + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", address=" + address +
                ", electricType=" + electricType +
                ", date='" + date + '\'' +
                ", hour=" + hour +
                ", valleyPowerAll=" + valleyPowerAll +
                ", flatPowerAll=" + flatPowerAll +
                ", peakPowerAll=" + peakPowerAll +
                ", summitPowerAll=" + summitPowerAll +
                ", valleyPowerphaseA=" + valleyPowerphaseA +
                ", flatPowerphaseA=" + flatPowerphaseA +
                ", peakPowerphaseA=" + peakPowerphaseA +
                ", summitPowerphaseA=" + summitPowerphaseA +
                ", valleyPowerphaseB=" + valleyPowerphaseB +
                ", flatPowerphaseB=" + flatPowerphaseB +
                ", peakPowerphaseB=" + peakPowerphaseB +
                ", summitPowerphaseB=" + summitPowerphaseB +
                ", valleyPowerphaseC=" + valleyPowerphaseC +
                ", flatPowerphaseC=" + flatPowerphaseC +
                ", peakPowerphaseC=" + peakPowerphaseC +
                ", summitPowerphaseC=" + summitPowerphaseC +
                ", energyRank=" + energyRank +
                ", energyRankFluctuation=" + energyRankFluctuation +
                ", energyProportion=" + energyProportion +
                ", itemRank=" + itemRank +
                ", itemRankFluctuation=" + itemRankFluctuation +
                ", itemProportion=" + itemProportion +
                ", itemID=" + itemID +
                ", valleyCostAll=" + valleyCostAll +
                ", flatCostAll=" + flatCostAll +
                ", peakCostAll=" + peakCostAll +
                ", summitCostAll=" + summitCostAll +
                ", valleyCostphaseA=" + valleyCostphaseA +
                ", flatCostphaseA=" + flatCostphaseA +
                ", peakCostphaseA=" + peakCostphaseA +
                ", summitCostphaseA=" + summitCostphaseA +
                ", valleyCostphaseB=" + valleyCostphaseB +
                ", flatCostphaseB=" + flatCostphaseB +
                ", peakCostphaseB=" + peakCostphaseB +
                ", summitCostphaseB=" + summitCostphaseB +
                ", valleyCostphaseC=" + valleyCostphaseC +
                ", flatCostphaseC=" + flatCostphaseC +
                ", peakCostphaseC=" + peakCostphaseC +
                ", summitCostphaseC=" + summitCostphaseC +
                ", percentMax=" + percentMax +
                ", allPowerTotal=" + allPowerTotal +
                ", mElectricList=" + mElectricList +
                ", develItemId=" + develItemId +
                ", energyItemId=" + energyItemId +
                ", firstItemType=" + firstItemType +
                ", moduleName='" + moduleName + '\'' +
                '}';
    }

    /**
     * The smallest form. For example, ("A1", 3, 120) gives getPowerTotalAll 120 and getAddress 3,
     * while getDate and getModuleName return null and every band reads 0.
     */
    public ModuleAnalysisBean(String serialNum, int address, int powerTotalAll) {
        this.serialNum = serialNum;
        this.address = address;
        this.powerTotalAll = powerTotalAll;
    }

    /**
     * Adds name and item identifiers to the minimal form. No readings or date are set, so all band
     * values stay 0.
     */
    public ModuleAnalysisBean(String serialNum, int address, String moduleName, int itemID, int develItemId,
                              int powerTotalAll) {
        this.serialNum = serialNum;
        this.address = address;
        this.moduleName = moduleName;
        this.itemID = itemID;
        this.develItemId = develItemId;
        this.powerTotalAll = powerTotalAll;
    }

    /**
     * Leaves powerTotalAll and itemID at 0. This is the form for a record that needs only identity
     * and a name.
     */
    public ModuleAnalysisBean(String serialNum, int address, String moduleName) {
        this.serialNum = serialNum;
        this.address = address;
        this.moduleName = moduleName;
    }

    /**
     * This has 23 parameters, while the form without hour that adds develItemId and energyItemId
     * has 24. The compiler picks between them by count, so supplying an hour to the wrong one
     * shifts every later int into the next field.
     */
    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll) {
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
    }

    /**
     * Takes no hour, so hour stays 0. Here the fourth argument is timeLength, not hour, unlike the
     * neighbouring constructors.
     */
    public ModuleAnalysisBean(String serialNum, int address, String date, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int develItemId, int energyItemId, int powerTotalAll) {
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.develItemId = develItemId;
        this.energyItemId = energyItemId;
        this.powerTotalAll = powerTotalAll;
    }

    // The last three parameters are accepted but not stored.
    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll, int energyRank, int develItemId, int energyItemId, int firstItemType) {
        // Beyond the fields the hour-and-itemID constructor fills, only energyRank is kept here. A
        // caller needing firstItemType on such a record has to call setFirstItemType afterwards.
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
    }

    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll, int energyRank, long allPowerTotal) {
        // The last argument is a long; an int passed for it widens automatically, so a value
        // computed as int fits without a cast.
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allPowerTotal = allPowerTotal;
    }

    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll, int energyRank, long allPowerTotal, int firstItemType,
                              String moduleName) {
        // This and the percentMax-and-list constructor both take 27 parameters. The compiler tells
        // them apart by the types at the tail (long, int, String versus float, long, List), so
        // argument types must match one form exactly.
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allPowerTotal = allPowerTotal;
        this.firstItemType = firstItemType;
        this.moduleName = moduleName;
    }

    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll, int energyRank, float percentMax, long allPowerTotal,
                              List<List<ElectricBean>> mElectricList) {
        // Keeps the caller's list reference as is. percentMax comes before allPowerTotal in the
        // parameters, although the fields are assigned in the other order below.
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allPowerTotal = allPowerTotal;
        this.percentMax = percentMax;
        this.mElectricList = mElectricList;
    }

    public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll,
                              int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA,
                              int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB,
                              int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC,
                              int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID,
                              int powerTotalAll, int energyRank, float percentMax, long allPowerTotal,
                              String moduleName, List<List<ElectricBean>> mElectricList) {
        // The same as the form without moduleName, except that moduleName is also stored, between
        // allPowerTotal and the list.
        this.serialNum = serialNum;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allPowerTotal = allPowerTotal;
        this.percentMax = percentMax;
        this.moduleName = moduleName;
        this.mElectricList = mElectricList;
    }

    /**
     * This is the only constructor that sets stationID, electricType, the fluctuation and
     * proportion values and all the costs. It leaves powerTotalAll, allPowerTotal, percentMax,
     * moduleName and the list at their defaults. Its cost parameters come in phase order (each
     * phase as valley, flat, peak, summit), unlike the field declarations, which are grouped by
     * band.
     */
    public ModuleAnalysisBean(String stationID, String serialNum, int address, int electricType, String date,
                              int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll,
                              int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA,
                              int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB,
                              int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC,
                              int summitPowerphaseC, int energyRank, int energyRankFluctuation, float energyProportion,
                              int itemRank, int itemRankFluctuation, float itemProportion, int itemID,
                              float valleyCostAll, float flatCostAll, float peakCostAll, float summitCostAll,
                              float valleyCostphaseA, float flatCostphaseA, float peakCostphaseA,
                              float summitCostphaseA, float valleyCostphaseB, float flatCostphaseB,
                              float peakCostphaseB, float summitCostphaseB, float valleyCostphaseC,
                              float flatCostphaseC, float peakCostphaseC, float summitCostphaseC) {
        this.stationID = stationID;
        this.serialNum = serialNum;
        this.address = address;
        this.electricType = electricType;
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.energyRank = energyRank;
        this.energyRankFluctuation = energyRankFluctuation;
        this.energyProportion = energyProportion;
        this.itemRank = itemRank;
        this.itemRankFluctuation = itemRankFluctuation;
        this.itemProportion = itemProportion;
        this.itemID = itemID;
        this.valleyCostAll = valleyCostAll;
        this.flatCostAll = flatCostAll;
        this.peakCostAll = peakCostAll;
        this.summitCostAll = summitCostAll;
        this.valleyCostphaseA = valleyCostphaseA;
        this.flatCostphaseA = flatCostphaseA;
        this.peakCostphaseA = peakCostphaseA;
        this.summitCostphaseA = summitCostphaseA;
        this.valleyCostphaseB = valleyCostphaseB;
        this.flatCostphaseB = flatCostphaseB;
        this.peakCostphaseB = peakCostphaseB;
        this.summitCostphaseB = summitCostphaseB;
        this.valleyCostphaseC = valleyCostphaseC;
        this.flatCostphaseC = flatCostphaseC;
        this.peakCostphaseC = peakCostphaseC;
        this.summitCostphaseC = summitCostphaseC;
    }

    /**
     * Starts with date, so serialNum stays null and address and powerTotalAll stay 0. This suits
     * rows keyed only by time and item.
     */
    public ModuleAnalysisBean(String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll,
                              int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA,
                              int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB,
                              int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC,
                              int peakPowerphaseC, int summitPowerphaseC, int itemID) {
        this.date = date;
        this.hour = hour;
        this.timeLength = timeLength;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
        this.valleyPowerphaseA = valleyPowerphaseA;
        this.flatPowerphaseA = flatPowerphaseA;
        this.peakPowerphaseA = peakPowerphaseA;
        this.summitPowerphaseA = summitPowerphaseA;
        this.valleyPowerphaseB = valleyPowerphaseB;
        this.flatPowerphaseB = flatPowerphaseB;
        this.peakPowerphaseB = peakPowerphaseB;
        this.summitPowerphaseB = summitPowerphaseB;
        this.valleyPowerphaseC = valleyPowerphaseC;
        this.flatPowerphaseC = flatPowerphaseC;
        this.peakPowerphaseC = peakPowerphaseC;
        this.summitPowerphaseC = summitPowerphaseC;
        this.itemID = itemID;
    }
}
