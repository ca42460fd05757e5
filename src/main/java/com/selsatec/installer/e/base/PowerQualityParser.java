/*
 * Decodes a power-quality reply body into one cached PowerQualityBean held by a singleton. parse
 * copies the bytes into an IoBuffer and reads a response code. Only when that code is 0 does it
 * replace the cached bean with six values read in order. getPowerQuality returns whatever the last
 * successful reply left.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.PowerQualityBean;
import com.selsatec.installer.util.Logger;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * <div>
 * 电能质量解析类
 * </div>
 */
public class PowerQualityParser extends BaseParser {

    /**
     * 实例（单例）
     */
    private static PowerQualityParser instance = null;

    /**
     * Last decoded result; it stays unchanged across a null body or a reply with a non-zero code.
     */
    private PowerQualityBean powerQuality = null;

    /**
     * 获取实例（单例）
     *
     * @return instance 实例
     */
    public static PowerQualityParser getInstance() {
        if (instance == null) {
            synchronized (PowerQualityParser.class) {
                if (instance == null) {
                    instance = new PowerQualityParser();
                }
            }
        }

        return instance;
    }

    /**
     * 获取电能质量
     *
     * @return 电能质量
     */
    public synchronized PowerQualityBean getPowerQuality() {
        return powerQuality;
    }

    @Override
    public Object parse(Context mContext, int analysisKey, byte[] messageBody, String parseResult) {
        Object result = null;
        // Any exception while reading, for example a body shorter than the fields read, is printed
        // and yields null. If it happens after a code of 0, the cache has already been reset to
        // null.
        try {
            result = parsePowerQuality(mContext, messageBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析电能质量
     *
     * @param context 上下文对象
     * @param bytes   要解析的字节数组
     * @return Object
     */
    private Object parsePowerQuality(Context context, byte[] bytes) {
        if (context == null) {
            return null;
        }

        if (bytes != null) {
            Logger.logDebug("mPowerQualityBean =", Arrays.toString(bytes));

            //将字节数组转化为IoBuffer
            IoBuffer ioBuffer = IoBuffer.allocate(bytes.length, false);
            ioBuffer.put(bytes);
            // flip moves the position back to 0, so the reads below start at the first byte
            // written.
            ioBuffer.flip();

            //响应码
            int responseCode = ioBuffer.getInt();
            // With code 0, an int type and five floats follow, which is 24 bytes after the code; a
            // complete body is therefore 28 bytes.
            if (responseCode == 0) {
                powerQuality = null;
                //电能质量类型
                int powerQualityType = ioBuffer.getInt();
                //电压有效值总
                float uRMS = ioBuffer.getFloat();
                //电压谐波畸变率总
                float uThd = ioBuffer.getFloat();
                //功率因数总
                float in = ioBuffer.getFloat();
                //电流谐波畸变率总
                float iThd = ioBuffer.getFloat();
                //电流有效值总
                float iRMS = ioBuffer.getFloat();
                powerQuality = new PowerQualityBean(powerQualityType, uRMS, uThd, in, iThd, iRMS);
            }
        }
        // This returns the cached field, so a non-zero code returns the previous reply's bean
        // rather than null.
        return powerQuality;
    }
}
