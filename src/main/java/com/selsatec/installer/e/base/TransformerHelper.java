/*
 * Decodes a transformer status reply into a single SafetyStatusBean kept on the shared instance.
 * parse delegates to parseStatus. On a zero result code, parseStatus discards the old bean and
 * builds a new one from a serial number and nine int readings. Otherwise the previous bean is
 * returned, or null if none was ever built.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.SafetyStatusBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class TransformerHelper extends BaseParser {
    private static TransformerHelper mInstance;
    private SafetyStatusBean statusBean = null;

    public static TransformerHelper getInstance() {
        if (mInstance == null) {
            synchronized (TransformerHelper.class) {
                if (mInstance == null) {
                    mInstance = new TransformerHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Because the field is set to null before decoding, a reply that fails partway leaves no stale
     * bean behind, and parse then returns null.
     */
    private void clearStatus() {
        if (statusBean != null) {
            statusBean = null;
        }
    }

    @Override
    public Object parse(Context context, int command, byte[] datas, String extra) {
        try {
            return parseStatus(context, datas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object parseStatus(Context context, byte[] data) {

        if (context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("TransformerBeanHelper =", Arrays.toString(data));
            IoBuffer buffer = IoBuffer.allocate(data.length, false);
            buffer.put(data);
            buffer.flip();
            final int result = buffer.getInt(); // 获取请求结果
            if (result == 0) {
                clearStatus();
                buffer.getInt(); // 跳过未使用的字段

                String serialNum = ResourceUtils.getInstance(context).readString(buffer);
                // Nine ints follow the serial: three electric, three apparent and three active
                // power values, each for phases A, B and C.
                int electricValA = buffer.getInt();
                int electricValB = buffer.getInt();
                int electricValC = buffer.getInt();
                int apparentValA = buffer.getInt();
                int apparentValB = buffer.getInt();
                int apparentValC = buffer.getInt();
                int activePowerValA = buffer.getInt();
                int activePowerValB = buffer.getInt();
                int activePowerValC = buffer.getInt();

                statusBean = new SafetyStatusBean(serialNum, electricValA, electricValB, electricValC, apparentValA, apparentValB, apparentValC, activePowerValA, activePowerValB, activePowerValC);
            }
        }

        // A non-zero result or null data returns the bean from the last successful parse.
        return statusBean;
    }

}
