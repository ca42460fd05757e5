/*
 * Decodes module list replies into lists of ModuleAnalysisBean held on one shared parser instance.
 * Command 1047 uses the peak-valley layout, which carries per-module model, type and three power
 * values summed into one total. Every other command uses a shorter layout of serial, address and
 * one power value. Each path clears and refills its own list only when the result code is zero. It
 * returns the list object itself, so callers share it with later parses.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class ModuleAnalysisParser extends BaseParser {

    private static ModuleAnalysisParser instance = null;

    /**
     * Both lists are created once and reused: parses clear and refill them in place, so a list
     * returned earlier changes when the next reply of its kind is parsed.
     */
    private List<ModuleAnalysisBean> moduleList = new ArrayList<ModuleAnalysisBean>();
    private List<ModuleAnalysisBean> valleyList = new ArrayList<ModuleAnalysisBean>();

    public static ModuleAnalysisParser getInstance() {
        if (instance == null) {
            synchronized (ModuleAnalysisParser.class) {
                if (instance == null) {
                    instance = new ModuleAnalysisParser();
                }
            }
        }
        return instance;
    }

    public List<ModuleAnalysisBean> getModuleList() {
        return moduleList;
    }

    @Override
    public Object parseResponse(Context context, int commandId, byte[] bArr, String pwd) {
        try {
            switch (commandId) {
                case 1047: //峰谷分析
                    return parseValleyList(context, bArr);
                default:
                    return parseModuleList(context, bArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 模块峰谷分析
     */
    private Object parseValleyList(Context mContext, byte[] bArr) {
        if (mContext == null) return null;
        if (bArr != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(bArr));
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            if (result == 0) {
                if (this.valleyList.size() > 0) this.valleyList.clear();

                // Three header ints precede the records: the user type, which is copied into every
                // bean, then YCRecNum, then moduleCount, which sets how many records are read.
                int UserType = tmb_buffer.getInt();
                int YCRecNum = tmb_buffer.getInt();
                int moduleCount = tmb_buffer.getInt();
                for (int i = 0; i < moduleCount; i++) {
                    String serialNumber = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
                    int address = tmb_buffer.getInt();
                    String electricModel = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
                    int electricType = tmb_buffer.getInt();
                    int sharpPower = tmb_buffer.getInt();
                    int peakPower = tmb_buffer.getInt();
                    int valleyPower = tmb_buffer.getInt();
                    // The stored power is the sum of the three readings; for example, sharp 120,
                    // peak 300 and valley 80 give 500.
                    valleyPower = sharpPower + peakPower + valleyPower;

                    Logger.logDebug("LoaderRankHelper", ",serialNum = " + serialNumber + ",address = " + address + ",valleyPowerAll = " + sharpPower);
                    ModuleAnalysisBean valleyBean = new ModuleAnalysisBean(serialNumber, address, electricModel, electricType, UserType, valleyPower);
                    this.valleyList.add(valleyBean);
                }
            }
        }
        // A non-zero result returns the list untouched, still holding the entries of the previous
        // successful parse.
        return this.valleyList;
    }


    /**
     * 模块分析
     */
    private Object parseModuleList(Context mContext, byte[] bArr) {
        if (mContext == null) return null;
        if (bArr != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(bArr));
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            if (result == 0) {
                if (this.moduleList.size() > 0) this.moduleList.clear();

                int DATA_YC_MAX = tmb_buffer.getInt();
                int STA_DATA_NUM = tmb_buffer.getInt();
                int moduleType = STA_DATA_NUM;
                // STA_DATA_NUM is the record count, and each record is a serial string, an address
                // int and one power int. A zero or negative count leaves the list empty after the
                // clear.
                for (int i = 0; i < moduleType; i++) {
                    String serialNumber = ResourceUtils.getInstance(mContext).readString(tmb_buffer);
                    int address = tmb_buffer.getInt();
                    int valleyPower = tmb_buffer.getInt();

                    Logger.logInfo("LoaderRankHelper", ",serialNum = " + serialNumber + ",address = " + address + ",valleyPowerAll = " + valleyPower);
                    ModuleAnalysisBean valleyBean = new ModuleAnalysisBean(serialNumber, address, valleyPower);
                    this.moduleList.add(valleyBean);
                }
            }
        }
        return this.moduleList;
    }

}
