/*
 * Decodes a station module reply into four lists held by the shared instance. parseStationModules
 * checks a leading result code and clears all four lists. For each module it reads a header, adds
 * a placeholder cabinet and a basic meter bean, then hands the buffer to parseModule. parseModule
 * reads the module's measurements and status bytes and appends to the coil-in and module lists.
 * parse returns the coil-in list, and getElectricModules and getElectricCoilIns expose the live
 * lists between calls.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricModuleBean;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class StationModuleHelper extends BaseParser {
    private static StationModuleHelper mInstance;
    /**
     * Each fully read module adds one entry to every one of these four lists, so after a complete
     * parse of N modules each holds N entries in the same order.
     */
    private List<CabinetBean> cabinetBeans = new ArrayList<>();
    private List<ElectricBean> electricBeans = new ArrayList<>();
    private List<ElectricBean> electricCoilIns = new ArrayList<>();
    private List<ElectricBean> electricModules = new ArrayList<>();

    public static StationModuleHelper getInstance() {
        if (mInstance == null) {
            synchronized (StationModuleHelper.class) {
                if (mInstance == null) {
                    mInstance = new StationModuleHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called only after a zero result code, so a failed reply keeps the previous contents.
     */
    private void clearLists() {
        if (cabinetBeans != null && cabinetBeans.size() > 0) {
            cabinetBeans.clear();
        }
        if (electricBeans != null && electricBeans.size() > 0) {
            electricBeans.clear();
        }
        if (electricCoilIns != null && electricCoilIns.size() > 0) {
            electricCoilIns.clear();
        }
        if (electricModules != null && electricModules.size() > 0) {
            electricModules.clear();
        }
    }

    /**
     * Both getters return the live fields, not copies.
     */
    public List<ElectricBean> getElectricModules() {
        return electricModules;
    }

    public List<ElectricBean> getElectricCoilIns() {
        return electricCoilIns;
    }

    @Override
    public Object parse(Context context, int command, byte[] data, String extra) {
        try {
            // An exception partway through leaves the lists with the modules read so far, while
            // parse reports null.
            return parseStationModules(context, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object parseStationModules(Context context, byte[] data) {
        if (context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(data));
            IoBuffer buffer = IoBuffer.allocate(data.length, false);
            buffer.put(data);
            buffer.flip();
            final int result = buffer.getInt(); // 获取请求结果
            if (result == 0) {
                int moduleCount = buffer.getInt(); // 获取模块数量

                clearLists();
                String electricSerialNum, userSubMeteringName, moduleName;

                int electricAddress, moduleNumber, deviceType;

                for (int l = 0; l < moduleCount; l++) {
                    // Module header layout: string serial number, int address, string name, int
                    // module number, int device type, string module name.
                    electricSerialNum = ResourceUtils.getInstance(context).readString(buffer);
                    electricAddress = buffer.getInt();
                    userSubMeteringName = ResourceUtils.getInstance(context).readString(buffer);
                    moduleNumber = buffer.getInt();
                    deviceType = buffer.getInt();
                    moduleName = ResourceUtils.getInstance(context).readString(buffer);
                    // One placeholder cabinet per module, built from empty strings and -1.
                    CabinetBean bean = new CabinetBean("", "", "", -1, "", -1, "", "", "");
                    cabinetBeans.add(bean);
                    // Gets the serial, address, name and device type, with -1 in the fourth slot.
                    ElectricBean electricBean = new ElectricBean(electricSerialNum, electricAddress, userSubMeteringName, -1, deviceType);
                    electricBeans.add(electricBean);

                    Logger.logError(Logger.getCallerTag(), "-----------专门打印设备类型1------>deviceType=" + deviceType + "-->moduleCount=" + moduleCount + "-->l=" + l);

                    // 所有设备类型的数据格式相同
                    parseModule(context, buffer, electricCoilIns, electricSerialNum, electricAddress, moduleNumber, userSubMeteringName, moduleName, deviceType);
                }
            }
        }
        // The coil-in list is returned whatever the outcome, unchanged on a non-zero result or
        // null data.
        return electricCoilIns;
    }

    /**
     * Reads, in order, six ints (three currents, then three voltages, for phases A to C), eight
     * raw status bytes, a string and an int, leaving the buffer at the next module's header.
     */
    private void parseModule(Context context, IoBuffer buffer, List<ElectricBean> electricBeanList, String electricSerialNum, int electricAddress, int moduleNumber,
                             String userSubMeteringName, String moduleName, int deviceType) {
        int currentEffectiveValueA, currentEffectiveValueB, currentEffectiveValueC, voltageEffectiveValueA, voltageEffectiveValueB, voltageEffectiveValueC;
        currentEffectiveValueA = buffer.getInt();
        currentEffectiveValueB = buffer.getInt();
        currentEffectiveValueC = buffer.getInt();
        voltageEffectiveValueA = buffer.getInt();
        voltageEffectiveValueB = buffer.getInt();
        voltageEffectiveValueC = buffer.getInt();
        // The eight status bytes are read one at a time into boxed Byte values and handed to
        // ModuleStatusBean with the device type.
        Byte[] bytes = new Byte[8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get();

            Logger.logInfo(Logger.getCallerTag(), "--->userSubMeteringName=" + userSubMeteringName + "---->bytes[i]=" + bytes[i]);
        }

        Logger.logInfo(Logger.getCallerTag(), "----打印所有的网关ID以及模块地址--->userSubMeteringName=" + userSubMeteringName + "-->electricSerialNum=" + electricSerialNum + "-->electricAddress=" + electricAddress);

        ModuleStatusBean status = new ModuleStatusBean(deviceType, bytes);

        String currentString = ResourceUtils.getInstance(context).readString(buffer);
        int currentInt = buffer.getInt();

        ElectricModuleBean electricModule = new ElectricModuleBean(status, currentEffectiveValueA, currentEffectiveValueB, currentEffectiveValueC,
                voltageEffectiveValueA, voltageEffectiveValueB, voltageEffectiveValueC);

        // Device type 6 only gets an extra log line; it is decoded like every other type.
        if (deviceType == 6) {
            Logger.logError(Logger.getCallerTag(), "---打印电流电压有效值----->currentEffectiveValueA=" + currentEffectiveValueA + "-->currentEffectiveValueB" + currentEffectiveValueB + "-->currentEffectiveValueC=" + currentEffectiveValueC + "-->userSubMeteringName=" + userSubMeteringName);
        }

        // Appended to the list passed in, which from the only caller is electricCoilIns.
        ElectricBean electricBeanTemp = new ElectricBean("", electricSerialNum, electricAddress, -1, userSubMeteringName, moduleNumber, deviceType, moduleName, electricModule, currentString, currentInt);
        electricBeanList.add(electricBeanTemp);

        Logger.logError(Logger.getCallerTag(), "------打印所有的网关ID以及模块地址------>mElectricCoilIn.toString()" + electricBeanTemp.toString() + "--electricBeanList=" + electricBeanList.size() + "-->electricSerialNum=" + electricSerialNum + "-->electricAddress=" + electricAddress);

        // Joins serial and address as text, for example serial "GW01" with address 3 gives
        // "GW013".
        String electricId = String.valueOf(electricSerialNum + electricAddress);
        // alarm is 1 when the status bytes report an alarm, otherwise 0.
        int alarm = 0;
        if (status.isAlarm()) {
            alarm = 1;
        }

        ElectricBean electricBeanTemp1 = new ElectricBean(electricId, electricSerialNum, electricAddress, userSubMeteringName, deviceType, alarm, currentString, moduleNumber, currentInt, voltageEffectiveValueA, voltageEffectiveValueB, voltageEffectiveValueC, currentEffectiveValueA, currentEffectiveValueB, currentEffectiveValueC);
        // Written straight to the electricModules field rather than to a parameter.
        electricModules.add(electricBeanTemp1);
    }
}
