/*
 * Decodes a binary reply into one CurveExistenceBean held by a single shared parser instance.
 * parseResponse copies the bytes into an IoBuffer and reads fields strictly in wire order. It
 * starts with a result code. Only when that code is zero does it read an online flag, a serial
 * number, an address, sixteen status bytes and two trailing ints. A non-zero result leaves the
 * previous bean in place, while an exception after the clear leaves getBean returning null.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.CurveExistenceBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class CurveExistenceParser extends BaseParser {

    private static CurveExistenceParser instance = null;
    private CurveExistenceBean bean = null;

    /**
     * Creates the shared instance lazily on the first call, so every caller gets the same object
     * and therefore the same bean field.
     */
    public static CurveExistenceParser getInstance() {
        if (instance == null) {
            synchronized (CurveExistenceParser.class) {
                if (instance == null) {
                    instance = new CurveExistenceParser();
                }
            }
        }
        return instance;
    }

    /**
     * Dropping the old bean before the body is read means a reply that throws partway leaves
     * getBean returning null rather than the previous station's data.
     */
    private void clearBean() {
        if (bean != null) bean = null;
    }

    public CurveExistenceBean getBean() {
        return bean;
    }

    @Override
    public Object parseResponse(Context mContext, int commandId, byte[] bArr, String pwd) {
        try {
            return parseCurveExistence(mContext, bArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private CurveExistenceBean parseCurveExistence(Context context, byte[] bArr) {
        if (context == null) return null;
        if (bArr != null) {
            Logger.logDebug("PredictiveDiagnosisBeanHelper =", Arrays.toString(bArr));
            // The buffer is sized to the reply and flipped after the copy, so reads start at
            // position 0 and stop at the reply's end; a getInt past the end throws and ends the
            // parse.
            IoBuffer tmb_buffer = IoBuffer.allocate(bArr.length, false);
            tmb_buffer.put(bArr);
            tmb_buffer.flip();
            int result = tmb_buffer.getInt();
            // Only a zero result is decoded; any other value returns the bean from the previous
            // successful parse unchanged.
            if (result == 0) {
                clearBean();

                int stationIsonline = tmb_buffer.getInt();
                String serialNumber = ResourceUtils.getInstance(context).readString(tmb_buffer);
                int address = tmb_buffer.getInt();
                // Sixteen single-byte status values follow the address, status0 to status12 and
                // then statusY0 to statusY2, each read with get() so the buffer advances by one
                // byte.
                byte status0 = tmb_buffer.get();
                byte status1 = tmb_buffer.get();
                byte status2 = tmb_buffer.get();
                byte status3 = tmb_buffer.get();

                byte status4 = tmb_buffer.get();
                byte status5 = tmb_buffer.get();
                byte status6 = tmb_buffer.get();
                byte status7 = tmb_buffer.get();

                byte status8 = tmb_buffer.get();
                byte status9 = tmb_buffer.get();
                byte status10 = tmb_buffer.get();
                byte status11 = tmb_buffer.get();

                byte status12 = tmb_buffer.get();
                byte statusY0 = tmb_buffer.get();
                byte statusY1 = tmb_buffer.get();
                byte statusY2 = tmb_buffer.get();

                int IS_SYSTEM_ALTERNATING = tmb_buffer.getInt();
                int STA1_SERIAL = tmb_buffer.getInt();
                this.bean = new CurveExistenceBean(serialNumber, address, status0, status1,status2, status3,
                        status4,status5,status6,status7,status8,status9, status10, status11, status12, statusY0, statusY1,statusY2,
                        IS_SYSTEM_ALTERNATING, STA1_SERIAL);
            }
        }
        return this.bean;
    }
}
