/*
 * Decodes meter capacity replies into one cached list of ModuleDetailCapacityBean. parse picks the
 * layout by command number: 1088 uses the detail layout, and every other number uses the summary
 * layout. Both readers check the status word; on status 0 they empty the list in place and append
 * one bean per record. Both then return that same list object, also when the status is nonzero.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ModuleDetailCapacityBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class CapacityParser extends BaseParser {
    /**
     * Lazily created shared instance. The public constructor also permits separate instances, each
     * with its own list.
     */
    private static CapacityParser instance;
    /**
     * Shared result list: every successful parse clears and refills this one object, so a list
     * returned by an earlier parse changes under whoever holds it.
     */
    private List<ModuleDetailCapacityBean> capacities;

    public static CapacityParser getInstance(){
        if(instance==null){
            synchronized (CapacityParser.class){
                if(instance==null){
                    instance=new CapacityParser();
                }
            }
        }
        return instance;
    }

    public CapacityParser(){
        capacities=new ArrayList<>();
    }

    private void clearCapacities(){
        if(capacities!=null&&capacities.size()>0){
            capacities.clear();
        }
    }

    public List<ModuleDetailCapacityBean> getCapacities() {
        return capacities;
    }

    /**
     * Detail layout: a status int, a record count int, then eight ints per record. Example: a
     * count of 2 needs 4 + 4 + 2 × 32 = 72 bytes. Fewer bytes make getInt throw, which parse turns
     * into null while the records read so far stay cached.
     */
    private Object parseDetailCapacities(Context context, int module_id, byte[] data) {
        if(context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(data));
            IoBuffer ioBuffer = IoBuffer.allocate(data.length, false);
            ioBuffer.put(data);
            ioBuffer.flip();
            int status = ioBuffer.getInt();
            if(status == 0){//解析成功
                clearCapacities();
                int record_num = ioBuffer.getInt();
                for(int i=0;i<record_num;i++){
                    int meterDetailType=ioBuffer.getInt();
                    int meterDetailKeyID=ioBuffer.getInt();
                    int meterDetailDay=ioBuffer.getInt();
                    int meterDetailYear=ioBuffer.getInt();
                    int meterDetailMonth=ioBuffer.getInt();
                    int meterDetailForward=ioBuffer.getInt();
                    int meterDetailBackoff=ioBuffer.getInt();
                    int meterDetailInverseForward=ioBuffer.getInt();

                    // Detail records carry no device ID, so an empty string fills that slot.
                    ModuleDetailCapacityBean capacityBean=new ModuleDetailCapacityBean(
                            "",
                            meterDetailType,
                            meterDetailKeyID,
                            meterDetailDay,
                            meterDetailYear,
                            meterDetailMonth,
                            meterDetailForward,
                            meterDetailBackoff,
                            meterDetailInverseForward
                    );

                    capacities.add(capacityBean);
                }
            }
        }
        return capacities;
    }

    /**
     * Overrides BaseParser.parse, so parseResponse reaches this too. The type argument picks the
     * layout and is also passed through in place of the module number.
     */
    public Object parse(Context context, int type, byte[] data, String tag) {
        try {
            if(type != 1088){
                return parseCapacities(context, type, data);
            } else {
                return parseDetailCapacities(context, type, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Object parseCapacities(Context context, int type, byte[] data) {
        // A null context yields null. Null data or a nonzero status returns the list untouched,
        // still holding the previous reply.
        if(context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(data));
            IoBuffer ioBuffer = IoBuffer.allocate(data.length, false);
            ioBuffer.put(data);
            ioBuffer.flip();
            int status = ioBuffer.getInt();
            if(status == 0){//解析成功
                clearCapacities();
                // The summary header after the status is one int that is read and ignored, then
                // the device ID string, the meter address and the record count.
                ioBuffer.getInt();
                String stationDeviceID = ResourceUtils.getInstance(context).readString(ioBuffer);
                int meterAddress = ioBuffer.getInt();
                int record_num = ioBuffer.getInt();
                // Each summary record is three ints; for example, a count of 3 consumes 36 bytes
                // after the header.
                for(int i=0;i<record_num;i++){
                    int meterDetailKeyID=ioBuffer.getInt();
                    int meterDetailDay=ioBuffer.getInt();
                    int meterDetailYear=ioBuffer.getInt();


                    // Argument positions follow the detail call. The meter address takes the slot
                    // the detail layout fills with its type, and key and day keep their places.
                    // The four slots this layout has no data for get -1, and the year goes in the
                    // last slot.
                    ModuleDetailCapacityBean capacityBean=new ModuleDetailCapacityBean(
                            stationDeviceID,
                            meterAddress,
                            meterDetailKeyID,
                            meterDetailDay,
                            -1,
                            -1,
                            -1,
                            -1,
                            meterDetailYear
                    );

                    capacities.add(capacityBean);
                }
            }
        }
        return capacities;
    }
}
