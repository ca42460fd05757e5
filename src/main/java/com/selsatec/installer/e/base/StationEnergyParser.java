/*
 * Decodes energy chart replies into a list of StationEnergyBean points kept on one shared parser
 * instance. After a zero result, the header gives an item type, two float limits and a point
 * count. The item type then selects one of five record readers; each loops point-count times,
 * reads one record per point and appends a bean. Values a layout does not carry are set to -99.
 * The list is cleared only on success and is returned as the same object each time.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.StationEnergyBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class StationEnergyParser extends BaseParser {

    private static StationEnergyParser instance = null;
    /**
     * Created once and refilled in place, so callers holding the list from getEnergyList or from a
     * parse see it change on the next successful reply.
     */
    private List<StationEnergyBean> energyList = new ArrayList<StationEnergyBean>();

    public static StationEnergyParser getInstance() {
        if (instance == null) {
            synchronized (StationEnergyParser.class) {
                if (instance == null) {
                    instance = new StationEnergyParser();
                }
            }
        }
        return instance;
    }

    public List<StationEnergyBean> getEnergyList() {
        return energyList;
    }

    @Override
    public Object parseResponse(Context mContext, int commandId, byte[] bArr, String pwd) {
        try {
            return parseEnergy(mContext, bArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private Object parseEnergy(Context context, byte[] bArr) {
        if (context == null) return null;
        if (bArr != null) {
            Logger.logDebug("StationAbstractBean =", Arrays.toString(bArr));
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            Logger.logDebug("LoaderDetailBarChartHelper", "result=" + result);
            if (result == 0) {
                int UserLoader_YearlyItemType = tmb_buffer.getInt();
                int UserLoader_YearlyPos = tmb_buffer.getInt();
                // The two floats are the upper and lower limits copied into every point bean, and
                // UserLoader_YearlyPointNum sets how many records each reader consumes.
                float UserLoader_YearlyUpYC = tmb_buffer.getFloat();
                float UserLoader_YearlyDownYC = tmb_buffer.getFloat();
                int UserLoader_YearlyPointNum = tmb_buffer.getInt();


                // The list is cleared before dispatch, so an item type with no case below, such as
                // 17 or 18, returns an empty list.
                clearEnergyList();
                // The item type decides the layout of each point record
                switch (UserLoader_YearlyItemType) {
                    case 1:
                    case 10:
                    case 11:
                        readEnergyTriple(context,tmb_buffer,UserLoader_YearlyItemType,UserLoader_YearlyUpYC,UserLoader_YearlyDownYC,UserLoader_YearlyPointNum);
                        break;
                    case 2:
                    case 3:
                        readEnergyDaily(context,tmb_buffer,UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC, UserLoader_YearlyPointNum);

                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 13:
                    case 16:
                    case 19:
                    case 20:
                        readEnergyRange(context,tmb_buffer,UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC, UserLoader_YearlyPointNum);
                        break;
                    case 14:
                    case 15:
                        readEnergyMonthly(context,UserLoader_YearlyItemType,tmb_buffer,UserLoader_YearlyPointNum, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC);
                        break;
                    case 12:
                        readEnergyQuad(context,UserLoader_YearlyItemType,tmb_buffer,UserLoader_YearlyPointNum, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC);
                        break;
                    default:
                        break;
                }


            }
        }
        // A non-zero result returns the list unchanged from the last successful parse.
        return this.energyList;
    }

    /**
     * Type 12: each record is a date string, an id int and three value ints, so 16 bytes plus the
     * string; only this layout fills the id.
     */
    private void readEnergyQuad(Context mContext, int UserLoader_YearlyItemType, IoBuffer tmb_buffer, int UserLoader_YearlyPointNum,
                                float UserLoader_YearlyUpYC, float UserLoader_YearlyDownYC) {
        for (int i = 0; i < UserLoader_YearlyPointNum; i++) {
            String date = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int id = tmb_buffer.getInt();
            int valueA = tmb_buffer.getInt();
            int valueB = tmb_buffer.getInt();
            int valueC = tmb_buffer.getInt();
            Logger.logInfo(Logger.getCallerTag(),"-->i"+i + "--date = "+date+",valueA = "+ valueA+",valueB = "+valueB+",valueC = "+valueC);

            StationEnergyBean bean = new StationEnergyBean(UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC,date, valueA,valueB,valueC,id);
            energyList.add(bean);
        }
    }

    /**
     * Types 14 and 15: each record is a serial string, an address int, a date string and two value
     * ints, and valueC is fixed at -99. This reader and readEnergyQuad take the item type before
     * the buffer and the point count before the limits, unlike the other three.
     */
    private void readEnergyMonthly(Context mContext, int UserLoader_YearlyItemType, IoBuffer tmb_buffer, int UserLoader_YearlyPointNum,
                                   float UserLoader_YearlyUpYC, float UserLoader_YearlyDownYC) {
        for (int i = 0; i < UserLoader_YearlyPointNum; i++) {
            String serialNumber = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int address = tmb_buffer.getInt();
            String date = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int valueA = tmb_buffer.getInt();
            int valueB = tmb_buffer.getInt();
            Logger.logInfo(Logger.getCallerTag(),"-->i"+i + "--type = "+UserLoader_YearlyItemType+"--date = "+date+",valueA = "+ valueA+",valueB = "+valueB+",valueC = -99");

            StationEnergyBean bean = new StationEnergyBean(serialNumber, address, UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC,date, valueA,valueB,-99);
            energyList.add(bean);
        }
    }

    /**
     * Serves ten item types. Each record is a serial string, an address int, a date string and
     * valueA, with valueB and valueC on the wire only for types 8 and 9. For example, a type 8
     * point reads 16 bytes of ints plus two strings, while a type 4 point reads 8 bytes of ints
     * plus the strings.
     */
    private void  readEnergyRange (Context mContext, IoBuffer tmb_buffer, int UserLoader_YearlyItemType, float UserLoader_YearlyUpYC,
                                   float UserLoader_YearlyDownYC, int UserLoader_YearlyPointNum) {
        for (int i = 0; i < UserLoader_YearlyPointNum; i++) {
            String serialNumber = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int address = tmb_buffer.getInt();

            String date = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int valueA = tmb_buffer.getInt();
            int valueB ;
            int valueC ;
            // This type check must match the sender exactly: reading B and C for another type, or
            // skipping them for 8 or 9, would shift every following record by eight bytes.
            if (UserLoader_YearlyItemType == 8 ||UserLoader_YearlyItemType == 9) {
                 valueB = tmb_buffer.getInt();
                 valueC = tmb_buffer.getInt();
            } else {
                 valueB = -99;
                 valueC = -99;
            }

            Logger.logError(Logger.getCallerTag(),"-->i"+i + "--type = "+UserLoader_YearlyItemType+"--upLimit = "+UserLoader_YearlyUpYC+"--lowLimit = "+UserLoader_YearlyDownYC+"--stationSectionEnergyListCount = "+ UserLoader_YearlyPointNum+"--date = "+date+",valueA = "+ valueA+",valueB = "+valueB+",valueC = "+valueC);

            StationEnergyBean bean = new StationEnergyBean(serialNumber, address, UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC,date, valueA,valueB,valueC);
            energyList.add(bean);
        }

    }

    /**
     * Types 1, 10 and 11: each record is a date string followed by three value ints, with no
     * serial or address.
     */
    private void readEnergyTriple (Context mContext, IoBuffer tmb_buffer, int UserLoader_YearlyItemType,
                                   float UserLoader_YearlyUpYC, float UserLoader_YearlyDownYC, int UserLoader_YearlyPointNum) {
        for (int i = 0; i < UserLoader_YearlyPointNum; i++) {
            String date = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int valueA = tmb_buffer.getInt();
            int valueB = tmb_buffer.getInt();
            int valueC = tmb_buffer.getInt();

            Logger.logInfo(Logger.getCallerTag(),"-->i"+i + "--date = "+date+",valueA = "+ valueA+",valueB = "+valueB+",valueC = "+valueC);

            StationEnergyBean bean = new StationEnergyBean(UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC,date, valueA,valueB,valueC);
            energyList.add(bean);
        }
    }

    /**
     * Types 2 and 3: each record is a date string and a single int, and valueB and valueC are
     * stored as -99.
     */
    private void readEnergyDaily (Context mContext, IoBuffer tmb_buffer, int UserLoader_YearlyItemType,
                                  float UserLoader_YearlyUpYC, float UserLoader_YearlyDownYC, int UserLoader_YearlyPointNum) {
        for (int i = 0; i < UserLoader_YearlyPointNum; i++) {
            String date = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
            int valueA = tmb_buffer.getInt();

            Logger.logInfo(Logger.getCallerTag(),"-->i"+i + "--date = "+date+",valueA = "+ valueA+",valueB = -99,valueC = -99");

            StationEnergyBean bean = new StationEnergyBean(UserLoader_YearlyItemType, UserLoader_YearlyUpYC, UserLoader_YearlyDownYC,date, valueA,-99,-99);
            energyList.add(bean);
        }
    }

    private void clearEnergyList() {
        if (energyList != null && energyList.size() > 0) energyList.clear();
    }


}
