/*
 * Decodes two kinds of station replies into an ElectricBean kept on one shared parser instance.
 * parseResponse picks the layout by command id: 1070 goes to the coil status layout, and 1025 or
 * any other id goes to the station summary layout. Each path copies the bytes into an IoBuffer,
 * checks a leading result code and reads the header fields. It then hands the buffer to a helper
 * that reads the remaining module block in order and builds the bean. Both paths clear the field
 * before checking the result, so a non-zero result or a failure while reading the body leaves
 * getElectricBean returning null.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricModuleBean;
import com.selsatec.installer.entity.ModuleHaveStatusBean;
import com.selsatec.installer.entity.ModuleSensorType;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class ElectricParser extends BaseParser {

    private static ElectricParser instance = null;
    private ElectricBean electricBean;

    /**
     * Lazily builds the single shared parser, so all callers read and overwrite the same
     * electricBean.
     */
    public static ElectricParser getInstance() {
        if (instance == null) {
            synchronized (ElectricParser.class) {
                if (instance == null) {
                    instance = new ElectricParser();
                }
            }
        }
        return instance;
    }

    public ElectricBean getElectricBean() {
        return electricBean;
    }

    @Override
    public Object parseResponse(Context mContext, int cmdId, byte[] bArr, String pwd) {
        try {
            switch (cmdId) {
                case 1025:
                    return parseStationAbstract(mContext, bArr);
                case 1070:
                    return parseElectricInfo(mContext,bArr);
                // Unknown command ids fall back to the summary layout, so a new command that needs
                // its own layout must get its own case here.
                default:
                    return parseStationAbstract(mContext, bArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the coil status reply: result, module type, then serial number, address and version
     * followed by the module data.
     */
    private Object parseElectricInfo(Context context, byte[] bArr) {
        // A null context returns null before any bytes are read.
        if (context == null) return null;
        if (bArr != null) {
            Logger.logInfo(Logger.getCallerTag(), Arrays.toString(bArr));
            IoBuffer ioBuffer = IoBuffer.allocate(bArr.length, false);
            ioBuffer.put(bArr);
            ioBuffer.flip();
            // The result and the module type are both read before the result is checked, so even
            // an error reply must carry at least eight bytes; a shorter one throws and
            // parseResponse returns null.
            int result = ioBuffer.getInt();
            int moduleType = ioBuffer.getInt();
            Logger.logInfo(Logger.getCallerTag(), "result=" + result);
            // Clearing here means a non-zero result returns null instead of the previous reply's
            // bean.
            electricBean = null;
            if (result == 0){
                // Serial number, address and version string are read in this order. readString
                // advances the shared buffer, so swapping these calls shifts every later field.
                String serialNumber = ResourceUtils.getInstance(context).readString(ioBuffer);
                int address = ioBuffer.getInt();
                String electricVersion = ResourceUtils.getInstance(context).readString(ioBuffer);
                readCoilStatus(ioBuffer,serialNumber, moduleType,address,electricVersion);
            }
        }
        return electricBean;
    }


    /**
     * Reads the fixed-size module block that follows the header: 27 channel ints, 8 status bytes,
     * one more int, then three trailing ints. That is 132 bytes in all (27 × 4 + 8 + 4 + 3 × 4).
     * The resulting bean is stored in the field instead of returned, and parseElectricInfo reads
     * electricBean afterwards.
     */
    private void readCoilStatus(IoBuffer tmb_buffer,String serialNumber, int moduleType, int address,String electricVersion) {
        int channel1_seriId = tmb_buffer.getInt();
        int channel2_seriId = tmb_buffer.getInt();
        int channel3_seriId = tmb_buffer.getInt();
        int channel4_seriId = tmb_buffer.getInt();

        int channel5_seriId = tmb_buffer.getInt();
        int channel6_seriId = tmb_buffer.getInt();
        int channel7_seriId = tmb_buffer.getInt();
        int channel8_seriId = tmb_buffer.getInt();
        int channel9_seriId = tmb_buffer.getInt();
        int channel10_seriId = tmb_buffer.getInt();
        int channel11_seriId = tmb_buffer.getInt();
        int channel12_seriId = tmb_buffer.getInt();
        int channel13_seriId = tmb_buffer.getInt();
        int channel14_seriId = tmb_buffer.getInt();
        int channel15_seriId = tmb_buffer.getInt();
        int channel16_seriId = tmb_buffer.getInt();
        int channel17_seriId = tmb_buffer.getInt();
        int channel18_seriId = tmb_buffer.getInt();
        int channel19_seriId = tmb_buffer.getInt();
        int channel20_seriId = tmb_buffer.getInt();
        int channel21_seriId = tmb_buffer.getInt();
        int channel22_seriId = tmb_buffer.getInt();
        int channel23_seriId = tmb_buffer.getInt();
        int channel24_seriId = tmb_buffer.getInt();
        int channel25_seriId = tmb_buffer.getInt();
        int channel26_seriId = tmb_buffer.getInt();
        int channel27_seriId = tmb_buffer.getInt();

        // The eight status bytes are boxed into a Byte array, and each byte is logged at error
        // level as it is read. The same array is handed to both ModuleStatusBean and
        // ModuleHaveStatusBean, so both wrap the same bytes.
        Byte[] moduleStatus = new Byte[8];
        ModuleStatusBean mModuleStatus ;
        for (int i = 0; i < moduleStatus.length; i++) {
            moduleStatus[i] = tmb_buffer.get();
            Logger.logError(Logger.getCallerTag(), "---byte-->=" + moduleStatus[i]);
        }
        mModuleStatus = new ModuleStatusBean(moduleType,moduleStatus);


        // This int comes after the status bytes on the wire, and its place in the
        // ElectricModuleBean arguments mirrors that, right after mModuleStatus.
        int channel29_seriId = tmb_buffer.getInt();

        ModuleHaveStatusBean mModuleHaveStatus ;
        mModuleHaveStatus = new ModuleHaveStatusBean(moduleType,moduleStatus);
        int IS_SYSTEM_ALTERNATING = tmb_buffer.getInt();
        int STA1_SERIAL = tmb_buffer.getInt();
        int STA2_SERIAL = tmb_buffer.getInt();

        ElectricModuleBean mElectricModule = new ElectricModuleBean(channel1_seriId,channel2_seriId,channel3_seriId,channel4_seriId,channel5_seriId,channel6_seriId,
                channel7_seriId,channel8_seriId,channel9_seriId,channel10_seriId,channel11_seriId,channel12_seriId,
                channel13_seriId,channel14_seriId,channel15_seriId,channel16_seriId,channel17_seriId,channel18_seriId,
                channel19_seriId,channel20_seriId,channel21_seriId,channel22_seriId,channel23_seriId,channel24_seriId,
                channel25_seriId,channel26_seriId,channel27_seriId,mModuleStatus,channel29_seriId,mModuleHaveStatus,
                IS_SYSTEM_ALTERNATING,STA1_SERIAL,STA2_SERIAL);

        Logger.logInfo("网关下-进线yc信息：",mElectricModule.toString());
        // The final bean combines the header fields with the module type, both status beans and
        // the module block. It is built last, so any read failure above leaves electricBean null.
        this.electricBean = new ElectricBean(serialNumber,address,electricVersion,moduleType,mModuleStatus,mModuleHaveStatus,mElectricModule);
        Logger.logError(Logger.getCallerTag(),"------------>mElectricCoilIn.toString()"+electricBean.toString());
    }

    /**
     * Reads the station summary reply in a fixed order after the result code. The header runs as
     * follows: three strings, address and version ints, a time string, status and sub-metering id,
     * a name string, three ints, an energy time string, and two more ints. The remaining module
     * block is then read by readStationDetails, which also builds and stores the bean.
     */
    private Object parseStationAbstract(Context context, byte[] bArr) {
        if (context == null) return null;
        if (bArr != null) {
            Logger.logDebug("StationAbstractBean =", Arrays.toString(bArr));
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            Logger.logDebug("UserResult", "result=" + result);
            // Cleared before the result check, so an error reply returns null rather than an
            // earlier station's bean.
            electricBean = null;
            if (result == 0) {
                String serialNumber = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String electricProductID = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String electricModel = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricAddress = tmb_buffer.getInt();
                int electricVersion = tmb_buffer.getInt();
                String electricTime = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricStatus = tmb_buffer.getInt();
                int userSubMeteringID = tmb_buffer.getInt();
                String userSubMeteringName = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricLoadLevel = tmb_buffer.getInt();
                int electricEmptyPower = tmb_buffer.getInt();
                int electricRatingPower = tmb_buffer.getInt();
                String electricEnergyTime = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int externalDevice = tmb_buffer.getInt();
                // electricType is the last header field and is passed twice below: once as
                // electricType and once as the final moduleType argument. readStationDetails hands
                // that second copy to ModuleStatusBean and ModuleSensorType.
                int electricType = tmb_buffer.getInt();
                // Fields the reply does not carry are filled with fixed defaults
                readStationDetails(tmb_buffer,serialNumber,
                        electricProductID, electricModel,electricType, electricAddress, electricVersion,
                        electricTime, electricStatus, userSubMeteringID, userSubMeteringName, electricLoadLevel, -1,
                        -1, "-99", "", electricEmptyPower, "-99", electricRatingPower, electricEnergyTime,
                        "", "", -1, -99, -99, -99, -99, externalDevice,electricType);

            }
        }
        return electricBean;
    }

    /**
     * Arguments are positional and many share a type, so a reordered call still compiles but puts
     * values in the wrong fields; the caller must follow this parameter order exactly. The method
     * reads 8 status bytes and then 31 ints, 132 bytes in total (8 + 31 × 4), and stores the bean
     * in electricBean.
     */
    private void readStationDetails (IoBuffer tmb_buffer,String serialNumber, String electricProductID, String electricModel,
                                     int electricType, int electricAddress, int electricVersion, String electricTime, int electricStatus,
                                     int userSubMeteringID, String userSubMeteringName, int electricLoadLevel,
                                     int electricEmptyPower, int electricRatingPower, String electricEnergyTime, String onoffName,
                                     int externalDevice, String reservedText, int reservedValue, String remark, String customerRemark, String reservedText2, int eStationStatus1,
                                     int eStationStatus2, int eStationStatus3, int eStationStatus4, int eStationStatus5, int cmdack, int moduleType) {
        Byte[] moduleStatus = new Byte[8];
        ModuleStatusBean mModuleStatus;
        for (int i = 0; i < moduleStatus.length; i++) {
            moduleStatus[i] = tmb_buffer.get();
            Logger.logError(Logger.getCallerTag(), "---byte-->=" + moduleStatus[i]);
        }
        mModuleStatus = new ModuleStatusBean(moduleType,moduleStatus);

        // Three flag ints follow the status bytes. A fourth int is then wrapped with the module
        // type into ModuleSensorType rather than kept as a plain int.
        int IS_SYSTEM_UNBALANCE_CURRENT = tmb_buffer.getInt();
        int IS_SYSTEM_HALF_UNDER_VOLT = tmb_buffer.getInt();
        int IS_SYSTEM_UNBALANCE_VOLT = tmb_buffer.getInt();

        int IS_SYSTEM_UNDER_VOLT_YC = tmb_buffer.getInt();
        ModuleSensorType mtype = new ModuleSensorType(moduleType,IS_SYSTEM_UNDER_VOLT_YC);

        // Twenty data ints come next, then the delay and switch values, then five more data ints;
        // ElectricModuleBean takes them in exactly this wire order.
        int DATA1_SERIAL = tmb_buffer.getInt();

        int DATA2_SERIAL = tmb_buffer.getInt();
        int DATA3_SERIAL = tmb_buffer.getInt();
        int DATA4_SERIAL = tmb_buffer.getInt();
        int DATA5_SERIAL = tmb_buffer.getInt();
        int DATA6_SERIAL = tmb_buffer.getInt();
        int DATA7_SERIAL = tmb_buffer.getInt();
        int DATA8_SERIAL = tmb_buffer.getInt();
        int DATA9_SERIAL = tmb_buffer.getInt();
        int DATA10_SERIAL = tmb_buffer.getInt();
        int DATA11_SERIAL = tmb_buffer.getInt();
        int DATA12_SERIAL = tmb_buffer.getInt();
        int DATA13_SERIAL = tmb_buffer.getInt();
        int DATA14_SERIAL = tmb_buffer.getInt();
        int DATA15_SERIAL = tmb_buffer.getInt();
        int DATA16_SERIAL = tmb_buffer.getInt();
        int DATA17_SERIAL = tmb_buffer.getInt();
        int DATA18_SERIAL = tmb_buffer.getInt();
        int DATA19_SERIAL = tmb_buffer.getInt();
        int DATA20_SERIAL = tmb_buffer.getInt();
        int Delay_STA_SERIAL = tmb_buffer.getInt();
        int Switch_STA_SERIAL = tmb_buffer.getInt();
        int DATA21_SERIAL = tmb_buffer.getInt();
        int DATA22_SERIAL = tmb_buffer.getInt();
        int DATA23_SERIAL = tmb_buffer.getInt();
        int DATA24_SERIAL = tmb_buffer.getInt();
        int DATA25_SERIAL = tmb_buffer.getInt();
        ElectricModuleBean mElectricModule = new ElectricModuleBean(mModuleStatus,IS_SYSTEM_UNBALANCE_CURRENT, IS_SYSTEM_HALF_UNDER_VOLT, IS_SYSTEM_UNBALANCE_VOLT,
                mtype, DATA1_SERIAL, DATA2_SERIAL,
                DATA3_SERIAL, DATA4_SERIAL, DATA5_SERIAL, DATA6_SERIAL,
                DATA7_SERIAL, DATA8_SERIAL, DATA9_SERIAL,DATA10_SERIAL,
                DATA11_SERIAL, DATA12_SERIAL,DATA13_SERIAL,DATA14_SERIAL,
                DATA15_SERIAL, DATA16_SERIAL,DATA17_SERIAL,DATA18_SERIAL,
                DATA19_SERIAL, DATA20_SERIAL,
                Delay_STA_SERIAL,Switch_STA_SERIAL,
                DATA21_SERIAL, DATA22_SERIAL, DATA23_SERIAL, DATA24_SERIAL, DATA25_SERIAL
        );
        Logger.logInfo("网关下-进线yc信息：", "electricProductID = " + electricProductID + ",electricModel = "
                + electricModel + ",electricType = " + electricType + ",electricAddress = " + electricAddress + ",electricVersion = " + electricVersion + ",electricTime = "
                + electricTime + ",electricStatus = " + electricStatus + ",userSubMeteringID = " + userSubMeteringID + ",userSubMeteringName = " + userSubMeteringName
                + ",electricLoadLevel = " + electricLoadLevel + ",electricEmptyPower = " + electricEmptyPower + ",electricRatingPower = " + electricRatingPower
                + ",electricEnergyTime = " + electricEnergyTime + ",onoffName = " + onoffName + ",externalDevice = " + externalDevice
        );
        // Combines the passed-in header fields and fixed values with the decoded status and module
        // beans into the bean that parseStationAbstract returns.
        this.electricBean = new ElectricBean(serialNumber,
                electricProductID, electricModel,electricType,electricAddress, electricVersion, electricTime, electricStatus, userSubMeteringID,
                userSubMeteringName, electricLoadLevel, electricEmptyPower, electricRatingPower, electricEnergyTime,
                onoffName, externalDevice, reservedText, reservedValue, remark, customerRemark, reservedText2, eStationStatus1, eStationStatus2, eStationStatus3,
                eStationStatus4, eStationStatus5, cmdack,
                moduleType,mModuleStatus,mElectricModule);
        Logger.logError(Logger.getCallerTag(),"------------>mElectricCoilIn.toString()"+electricBean.toString());
    }

}
