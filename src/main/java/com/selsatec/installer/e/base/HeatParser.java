/*
 * Decodes one heat reply for a single meter into a cached list of MDCapacityHeatBean, one bean per
 * date and value pair. parse forwards to parseHeat, and any exception while reading is printed and
 * turned into a null result.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.MDCapacityHeatBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class HeatParser extends BaseParser {
    /**
     * Lazily created shared instance. The public constructor also allows separate instances.
     */
    private static HeatParser instance;

    /**
     * Cleared in place and refilled on each status-0 reply, then returned itself, so references
     * returned earlier see the new contents.
     */
    private List<MDCapacityHeatBean> heatBeans;

    public static HeatParser getInstance(){
        if(instance==null){
            synchronized (HeatParser.class){
                if(instance==null){
                    instance=new HeatParser();
                }
            }
        }
        return instance;
    }

    public HeatParser(){
        heatBeans = new ArrayList<>();
    }

    private void clearHeat(){
        if(heatBeans!=null&&heatBeans.size()>0){
            heatBeans.clear();
        }
    }

    public Object parse(Context context, int module_id, byte[] data, String tag) {
        try {
            return parseHeat(context,module_id,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析热点数据
     * @param context 上下文
     * @param module_id 模块id
     * @param data 数据
     * @return 返回热点数据列表
     */
    private Object parseHeat(Context context, int module_id, byte[] data) {
        // A null context gives null without touching the list. Null data or a nonzero status
        // returns the previous reply's beans.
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
                clearHeat();
                // The header after the status is a device ID string, the meter address, the phase
                // and the record count. The first three values are copied into every bean of the
                // reply.
                String stationDeviceID = ResourceUtils.getInstance(context).readString(ioBuffer);
                int meterAddress = ioBuffer.getInt();
                int meterPhase = ioBuffer.getInt();
                int record_num = ioBuffer.getInt();
                // Each record is a date string followed by an int value; -1 fills the bean's first
                // slot, which this reply does not carry.
                for(int i=0;i<record_num;i++){
                    String date = ResourceUtils.getInstance(context).readString(ioBuffer);
                    int value = ioBuffer.getInt();

                    MDCapacityHeatBean mdCapacityHeatBean = new MDCapacityHeatBean(
                            -1,
                            stationDeviceID,
                            meterAddress,
                            meterPhase,
                            date,
                            value
                    );

                    heatBeans.add(mdCapacityHeatBean);
                }
            }
        }
        return heatBeans;
    }
}
