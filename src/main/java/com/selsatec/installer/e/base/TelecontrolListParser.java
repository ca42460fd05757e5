/*
 * Decodes a telecontrol list reply into ModuleTeleControlBean objects held in one shared list.
 * parse sends every what code to the same decoder. That decoder reads a result int and, only when
 * it is 0, clears the list, skips one int, reads a count, and then reads that many records of ID,
 * name string, status and value. getTelecontrolBeans returns the same live list, so a failing
 * reply leaves the previous beans in it.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ModuleTeleControlBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class TelecontrolListParser extends BaseParser {
    private static TelecontrolListParser instance;
    private List<ModuleTeleControlBean> telecontrolBeans = new ArrayList<>();

    public static TelecontrolListParser getInstance() {
        if (instance == null) {
            synchronized (TelecontrolListParser.class) {
                if (instance == null) {
                    instance = new TelecontrolListParser();
                }
            }
        }
        return instance;
    }

    private void clearBeans(){
        if (telecontrolBeans != null && telecontrolBeans.size() > 0) telecontrolBeans.clear();
    }

    public List<ModuleTeleControlBean> getTelecontrolBeans() {
        return telecontrolBeans;
    }


    /**
     * Exceptions such as a buffer underflow are printed and yield null; beans added before the
     * failure stay in the list.
     */
    @Override
    public Object parse(Context context, int what, byte[] datas, String jsonData) {
        Object object = null;
        try {
            object = parseTelecontrolBeans(context, datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private Object parseTelecontrolBeans(Context context, byte[] datas){
        if (context == null) return null;
        if (datas != null) {
            Logger.logDebug("TelecontrolBeanListHelper =", Arrays.toString(datas));
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            int result = buff.getInt();//结果，0:成功
            if (result == 0){
                clearBeans();
                buff.getInt();
                int count = buff.getInt();//遥控数量
                for (int i = 0; i < count; i++){
                    int ID = buff.getInt();//服务器通道唯一标识
                    String path = ResourceUtils.getInstance(context).readString(buff);// 名称
                    int status = buff.getInt();
                    int value = buff.getInt();
                    // The second constructor argument is always an empty string; the string read
                    // from the reply goes third.
                    ModuleTeleControlBean bean = new ModuleTeleControlBean(ID, "", path, status, value);
                    telecontrolBeans.add(bean);
                }
            }
        }
        return telecontrolBeans;
    }
}
