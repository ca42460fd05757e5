/*
 * Decodes a module configuration reply into one ModuleConfigBean, which is kept on a shared parser
 * instance and also returned to the caller. After a zero result code it reads a fixed sequence of
 * strings, ints and floats in wire order and passes them positionally to the bean's constructor.
 * getModuleConfig returns the last bean built. This parser logs the raw bytes through
 * android.util.Log.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.util.Log;

import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class ModuleConfigParser extends BaseParser {
    private static ModuleConfigParser instance = null;
    private ModuleConfigBean moduleConfig;

    public static ModuleConfigParser getInstance() {
        if (instance == null) {
            synchronized (ModuleConfigParser.class) {
                if (instance == null) {
                    instance = new ModuleConfigParser();
                }
            }
        }
        return instance;
    }

    public ModuleConfigBean getModuleConfig() {
        return moduleConfig;
    }

    @Override
    public Object parseResponse(Context mContext, int commandId, byte[] bArr, String pwd) {
        try {
            return parseModuleConfig(mContext, bArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Object parseModuleConfig(Context context, byte[] bArr) {
        if (bArr != null) {
            Log.d("DeviceElectricContent =", Arrays.toString(bArr));
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            // A non-zero result skips decoding and returns the bean from the previous successful
            // parse, or null if none exists yet.
            if (result == 0){

                // Dropping the old bean before reading means a reply that throws partway leaves
                // getModuleConfig returning null instead of the earlier bean.
                if (this.moduleConfig != null) this.moduleConfig = null;
                String serialNumber = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String electricProductID = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String electricModel = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String electricVersion = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricType = tmb_buffer.getInt();
                int electricAddress = tmb_buffer.getInt();
                String electricTime = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricStatus = tmb_buffer.getInt();
                int userSubMeteringID = tmb_buffer.getInt();
                String userSubMeteringName = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int electricLoadLevel = tmb_buffer.getInt();
                int electricEmptyPower = tmb_buffer.getInt();
                int electricRatingPower = tmb_buffer.getInt();
                String electricEnergyTime = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int externalDevice = tmb_buffer.getInt();
                int extraValue1 = tmb_buffer.getInt();
                int extraValue2 = tmb_buffer.getInt();
                // getFloat reads four bytes as an IEEE 754 float, so these positions must hold the
                // sender's float encoding in the buffer's byte order, not an int.
                float valueA1 = tmb_buffer.getFloat();
                float valueA2 = tmb_buffer.getFloat();

                String valueB1 = ResourceUtils.getInstance(context).readString(tmb_buffer);
                String valueB2 = ResourceUtils.getInstance(context).readString(tmb_buffer);

                // Three more floats close the layout after the two strings.
                float valueC1 = tmb_buffer.getFloat();
                float valueC2 = tmb_buffer.getFloat();
                float valueC3 = tmb_buffer.getFloat();
                // Constructor arguments follow the exact read order. Several neighbours share a
                // type, so swapping two still compiles but mislabels the values.
                this.moduleConfig = new ModuleConfigBean(serialNumber, electricProductID, electricModel,electricVersion, electricType,electricAddress,electricTime,electricStatus,
                        userSubMeteringID,userSubMeteringName,electricLoadLevel,electricEmptyPower,electricRatingPower,electricEnergyTime, externalDevice,extraValue1,extraValue2,valueA1,valueA2,
                        valueB1,valueB2,valueC1,valueC2,valueC3);

            }
        }
        return this.moduleConfig;
    }
}
