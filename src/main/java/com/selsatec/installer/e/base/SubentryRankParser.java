/*
 * Decodes ranking replies into per-item electricity totals and, for each item, the modules under
 * it. parse sends what 1047 to parseRankData and every other code to parseRankInfo. Both read a
 * result int and, only when it is 0, reset the shared fields and read an item count; each item is
 * followed by its own module count and module records. Results live in this single shared
 * instance: items holds one ItemAnalysisBean per item, and moduleGroups holds the module list for
 * the item at the same index. A failing reply leaves the previous results in place.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ItemAnalysisBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 分项排名
 */

public class SubentryRankParser extends BaseParser{
    /**
     * Created lazily by getInstance and shared by all callers, together with the fields below.
     */
    private static SubentryRankParser instance;
    /**
     * Number of items in the last successful reply; clearData resets it to 0.
     */
    private int itemCount = 0;
    /**
     * Module count for each item of the last successful reply, indexed like items; a new array
     * sized by itemCount is allocated for each successful reply.
     */
    private int[] itenCounts;
    private List<ItemAnalysisBean> items = new ArrayList<>();
    /**
     * Kept parallel to items: index i holds the modules read right after item i.
     */
    private List<ArrayList<ModuleAnalysisBean>> moduleGroups = new ArrayList<>();

    /**
     * Same double-checked creation as the other parsers: lock only while the instance is still
     * null, then test again under the lock.
     */
    public static SubentryRankParser getInstance() {
        if (instance == null) {
            synchronized (SubentryRankParser.class) {
                if (instance == null) {
                    instance = new SubentryRankParser();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the count and empties both lists in place; the decoders call it only after a 0
     * result, so a failing reply keeps the earlier data.
     */
    private void clearData(){
        itemCount = 0;
        if (items != null && items.size() > 0) items.clear();
        if (moduleGroups != null && moduleGroups.size() > 0) moduleGroups.clear();
    }

    /**
     * Returns the live field, so its contents change when the next successful reply is decoded.
     */
    public List<ArrayList<ModuleAnalysisBean>> getModuleGroups() {
        return moduleGroups;
    }

    /**
     * Returns the live field, emptied and refilled by each successful decode.
     */
    public List<ItemAnalysisBean> getItems() {
        return items;
    }

    /**
     * 1047 selects the layout with two leading ints and a date and hour per module; any other code
     * selects the layout with one leading int and a date per item. Exceptions, such as a buffer
     * underflow on short data, are printed and parse returns null.
     */
    @Override
    public Object parse(Context context, int what, byte[] datas, String jsonData) {
        Object object = null;
        try {
            switch (what){
                case 1047:
                    object = parseRankData(context, datas);
                    break;
                default:
                    object = parseRankInfo(context, datas);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Layout: result, two ints read and discarded, the item count, then for each item its ID,
     * valley, flat and peak ints, its module count, and that many module records of serial string,
     * address int, date string, hour int and three power ints.
     */
    private Object parseRankData(Context context, byte[] datas){
        if (context == null) return null;
        if (datas != null) {
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            int result = buff.getInt();//结果，0:成功
            Logger.logDebug("SubentryRankHelper", "result=" + result);
            if (result == 0){
                clearData();
                buff.getInt();
                buff.getInt();
                itemCount = buff.getInt();//项数
                // A negative itemCount makes this allocation throw, which parse catches; a count
                // of 0 leaves items and moduleGroups empty.
                itenCounts = new int[itemCount];
                int itemID;//项编号
                int valleyPowerAll;//低谷用电量
                int flatPowerAll;//平段用电量
                int peakPowerAll;//高峰用电量
                int allPower;
                for (int i = 0; i < itemCount; i++){
                    itemID = buff.getInt();
                    valleyPowerAll = buff.getInt();
                    flatPowerAll = buff.getInt();
                    peakPowerAll = buff.getInt();
                    // The total is the sum of the three periods in int arithmetic: valley 10, flat
                    // 20 and peak 30 give 60, and sums beyond the int range wrap around.
                    allPower = valleyPowerAll + flatPowerAll + peakPowerAll;
                    Logger.logDebug("ItemRankResult",
                            ",itemID = " + itemID
                            + ",date = "
                            + ",hour = " + 0
                            + ",timeLength = " + 0
                            + ",valleyPowerAll = " + valleyPowerAll
                            + ",flatPowerAll = " + flatPowerAll
                            + ",peakPowerAll = " + peakPowerAll
                            + ",summitPowerAll = " + 0
                            + ",valleyPowerphaseA = " + 0
                            + ",flatPowerphaseA = " + 0
                            + ",peakPowerphaseA = " + 0
                            + ",summitPowerphaseA = " + 0
                            + ",valleyPowerphaseB = " + 0
                            + ",flatPowerphaseB = " + 0
                            + ",peakPowerphaseB = " + 0
                            + ",summitPowerphaseB = " + 0
                            + ",valleyPowerphaseC = " + 0
                            + ",flatPowerphaseC = " + 0
                            + ",peakPowerphaseC = " + 0
                            + ",summitPowerphaseC = " + 0);
                    // Fields the reply does not carry are passed as an empty date and zeros;
                    // allPower goes last.
                    ItemAnalysisBean analysisBean = new ItemAnalysisBean(itemID, "", 0, 0,
                            valleyPowerAll, flatPowerAll, peakPowerAll,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, allPower);
                    // The item is added before its modules are read, so an exception inside the
                    // module loop leaves items one entry longer than moduleGroups.
                    items.add(analysisBean);

                    // Read right after the item's power values, this count bounds the inner loop;
                    // a count of 0 adds an empty module list for the item.
                    itenCounts[i] = buff.getInt();//该项下的模块数量
                    String serialNum;//模块序号
                    int address;//模块地址
                    String date;
                    int hour;//时间点
                    int valleyPowerAll2;//低谷电量
                    int flatPowerAll2;//平段电量
                    int peakPowerAll2;//高峰电量

                    // A fresh list for each item keeps each item's modules separate in
                    // moduleGroups.
                    ArrayList<ModuleAnalysisBean> moduleAnalysisBeans = new ArrayList<>();
                    for (int m = 0; m < itenCounts[i]; m++){
                        serialNum = ResourceUtils.getInstance(context).readString(buff);
                        address = buff.getInt();
                        date = ResourceUtils.getInstance(context).readString(buff);
                        hour = buff.getInt();
                        valleyPowerAll2 = buff.getInt();
                        flatPowerAll2 = buff.getInt();
                        peakPowerAll2 = buff.getInt();
                        // allPower is reused here for the module's own total, the same three-way
                        // sum as for the item.
                        allPower = valleyPowerAll2 + flatPowerAll2 + peakPowerAll2;
                        Logger.logDebug("CycleRankResult",
                                ",serialNum = " + serialNum
                                        + ",address = " + address
                                        + ",date = "+ date
                                        + ",hour = " + hour
                                        + ",timeLength2 = " + 0
                                        + ",valleyPowerAll = " + valleyPowerAll2
                                        + ",flatPowerAll = " + flatPowerAll2
                                        + ",peakPowerAll = " + peakPowerAll2
                                        + ",summitPowerAll = " + 0
                                        + ",valleyPowerphaseA = " + 0
                                        + ",flatPowerphaseA = " + 0
                                        + ",peakPowerphaseA = " + 0
                                        + ",summitPowerphaseA = " + 0
                                        + ",valleyPowerphaseB = " + 0
                                        + ",flatPowerphaseB = " + 0
                                        + ",peakPowerphaseB = " + 0
                                        + ",summitPowerphaseB = " + 0
                                        + ",valleyPowerphaseC = " + 0
                                        + ",flatPowerphaseC = " + 0
                                        + ",peakPowerphaseC = " + 0
                                        + ",summitPowerphaseC = " + 0
                                        + ",itemID = " + 0);
                        // Zeros fill the fields the reply does not carry; date and hour come from
                        // the record.
                        ModuleAnalysisBean bean = new ModuleAnalysisBean(serialNum, address, date, hour, 0,
                                valleyPowerAll2, flatPowerAll2, peakPowerAll2,
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, allPower);
                        moduleAnalysisBeans.add(bean);
                    }
                    moduleGroups.add(moduleAnalysisBeans);
                }
            }
        }
        // Returns the shared items list; callers reach the module lists through getModuleGroups.
        return items;
    }

    /**
     * Layout: result, one discarded int, the item count, then for each item its ID, a date string,
     * valley, flat and peak ints, its module count, and module records of serial string, address
     * int and three power ints, with no date or hour.
     */
    private Object parseRankInfo(Context context, byte[] datas){
        if (context == null) return null;
        if (datas != null) {
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            int result = buff.getInt();//结果，0:成功
            Logger.logDebug("SubentryRankHelper", "result=" + result);
            if (result == 0){
                clearData();
                // Only one int is skipped here, against two in parseRankData, so the two layouts
                // cannot be read with each other's decoder.
                buff.getInt();
                itemCount = buff.getInt();//项数
                itenCounts =  new int[itemCount];
                int itemID;//项编号
                String date;//日期
                int valleyPowerAll;//低谷用电量
                int flatPowerAll;//平段用电量
                int peakPowerAll;//高峰用电量
                int allPower;
                for (int i = 0; i < itemCount; i++){
                    itemID = buff.getInt();
                    // In this layout the date is read per item and stored in the item bean.
                    date = ResourceUtils.getInstance(context).readString(buff);
                    valleyPowerAll = buff.getInt();
                    flatPowerAll = buff.getInt();
                    peakPowerAll = buff.getInt();
                    allPower = valleyPowerAll + flatPowerAll + peakPowerAll;

                    Logger.logDebug("ItemRankResult",
                            ",itemID = " + itemID
                            + ",date = " + date
                            + ",hour = " + 0
                            + ",timeLength = " + 0
                            + ",valleyPowerAll = " + valleyPowerAll
                            + ",flatPowerAll = " + flatPowerAll
                            + ",peakPowerAll = " + peakPowerAll
                            + ",summitPowerAll = " + 0
                            + ",valleyPowerphaseA = " + 0
                            + ",flatPowerphaseA = " + 0
                            + ",peakPowerphaseA = " + 0
                            + ",summitPowerphaseA = " + 0
                            + ",valleyPowerphaseB = " + 0
                            + ",flatPowerphaseB = " + 0
                            + ",peakPowerphaseB = " + 0
                            + ",summitPowerphaseB = " + 0
                            + ",valleyPowerphaseC = " + 0
                            + ",flatPowerphaseC = " + 0
                            + ",peakPowerphaseC = " + 0
                            + ",summitPowerphaseC = " + 0);
                    ItemAnalysisBean analysisBean = new ItemAnalysisBean(itemID, date, 0, 0,
                            valleyPowerAll, flatPowerAll, peakPowerAll,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, allPower);
                    items.add(analysisBean);

                    // Module count for this item, read after its three power values and bounding
                    // the loop below.
                    itenCounts[i] = buff.getInt();//该项下的模块数量
                    String serialNum;//模块序号
                    int address;//模块地址
                    int valleyPowerAll2;//低谷电量
                    int flatPowerAll2;//平段电量
                    int peakPowerAll2;//高峰电量

                    ArrayList<ModuleAnalysisBean> moduleAnalysisBeans = new ArrayList<>();
                    for (int m = 0; m < itenCounts[i]; m++){
                        serialNum = ResourceUtils.getInstance(context).readString(buff);
                        address = buff.getInt();
                        valleyPowerAll2 = buff.getInt();
                        flatPowerAll2 = buff.getInt();
                        peakPowerAll2 = buff.getInt();
                        allPower = valleyPowerAll2 + flatPowerAll2 + peakPowerAll2;
                        Logger.logDebug("CycleRankResult",
                                ",serialNum = " + serialNum
                                        + ",address = " + address
                                        + ",date = "//日期
                                        + ",hour = " + 0
                                        + ",timeLength2 = " + 0
                                        + ",valleyPowerAll = " + valleyPowerAll2
                                        + ",flatPowerAll = " + flatPowerAll2
                                        + ",peakPowerAll = " + peakPowerAll2
                                        + ",summitPowerAll = " + 0
                                        + ",valleyPowerphaseA = " + 0
                                        + ",flatPowerphaseA = " + 0
                                        + ",peakPowerphaseA = " + 0
                                        + ",summitPowerphaseA = " + 0
                                        + ",valleyPowerphaseB = " + 0
                                        + ",flatPowerphaseB = " + 0
                                        + ",peakPowerphaseB = " + 0
                                        + ",summitPowerphaseB = " + 0
                                        + ",valleyPowerphaseC = " + 0
                                        + ",flatPowerphaseC = " + 0
                                        + ",peakPowerphaseC = " + 0
                                        + ",summitPowerphaseC = " + 0
                                        + ",itemID = " + 0);
                        // Modules in this layout carry no date or hour, so an empty string and 0
                        // are passed.
                        ModuleAnalysisBean bean = new ModuleAnalysisBean(serialNum, address, "", 0, 0,
                                valleyPowerAll2, flatPowerAll2, peakPowerAll2,
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, allPower);
                        moduleAnalysisBeans.add(bean);
                    }
                    moduleGroups.add(moduleAnalysisBeans);
                }
            }
        }
        // Returns the same shared items list; after a non-zero result it still holds the previous
        // reply's items.
        return items;
    }
}
