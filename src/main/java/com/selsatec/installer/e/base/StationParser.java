/*
 * Decodes station replies into StationBean objects, picking the decoder from the what code given
 * to parse. Three decoders copy the byte array into a MINA IoBuffer, read a result int, and then
 * read fixed-order fields, using ResourceUtils for each string. The fourth decoder maps a JSON
 * reply with Gson and stores the bean through StationManager. The single shared instance keeps
 * state between calls: the last binary single-station result stays in station, and the last list
 * stays in stations. The binary decoders return those same objects rather than fresh ones, so a
 * later call changes what earlier callers hold.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class StationParser extends BaseParser {
    /**
     * Created lazily by getInstance; every caller shares this one parser and its fields.
     */
    private static StationParser instance;
    /**
     * Filled by parseStationList, which returns the same list object each time, so a caller
     * keeping the reference sees it cleared and refilled by the next 1086 reply.
     */
    private List<StationBean> stations = new ArrayList<>();
    /**
     * Set by the binary single-station decoders only when their reply reports result 0; otherwise
     * it keeps the value from the last successful decode, or null if there was none.
     */
    private StationBean station;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building a
     * parser.
     */
    public static StationParser getInstance() {
        if (instance == null) {
            synchronized (StationParser.class) {
                if (instance == null) {
                    instance = new StationParser();
                }
            }
        }
        return instance;
    }

    /**
     * Routes by what: 1086 goes to the list decoder, 7019 to the binary single-station decoder,
     * 2030 to the JSON decoder, and every other code to parseStationInfo. Only the JSON path reads
     * jsonData; the others read datas.
     */
    @Override
    public Object parse(Context context, int what, byte[] datas, String jsonData) {
        Object object = null;
        try {
            switch (what){
                case 1086:
                    object = parseStationList(context, datas);
                    break;
                case 7019:
                    object = parseStation(context, datas);
                    break;
                case 2030:
                    object = parseStation(context, what, jsonData);
                    break;
                default:
                    object = parseStationInfo(context, datas);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * Decodes a reply laid out as result, seven strings, six numeric fields, one string, three
     * floats and five ints. Longitude and latitude are four-byte floats here, unlike the doubles
     * the other binary decoders read, so every field width must match this reply's own layout.
     */
    private Object parseStationInfo(Context context, byte[] datas){
        // A null context returns null at once and leaves station unchanged.
        if (context == null) return null;
        if (datas != null) {
            Logger.logDebug("StationAbstractBean =", Arrays.toString(datas));
            // The bytes are copied into a heap buffer sized to the array; flip then moves the
            // position back to 0 and sets the limit to the array length, so reads start at the
            // first byte and stop at the end of the data.
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            // Only a 0 result is followed by a body; any other value skips decoding, and the
            // method returns the previous station.
            int result = buff.getInt();//结果，0:成功
            Logger.logDebug("UserResult", "result=" + result);
            if (result == 0){
                String stationProjectID = ResourceUtils.getInstance(context).readString(buff);//项目编号
                String stationID = ResourceUtils.getInstance(context).readString(buff);//站点编号
                String stationName = ResourceUtils.getInstance(context).readString(buff);//站点名称
                String stationCreateTime = ResourceUtils.getInstance(context).readString(buff);//站点创建时间
                String stationComment = ResourceUtils.getInstance(context).readString(buff);//站点使用说明
                String stationPath = ResourceUtils.getInstance(context).readString(buff); //站点文件保存路径
                String stationAddress = ResourceUtils.getInstance(context).readString(buff);//站点地址
                // Numeric fields are read in the buffer's byte order, four bytes for each int and
                // float, so adding, dropping or reordering a read shifts every later field.
                int stationElectricType = buff.getInt();//站点用电类型
                int language = buff.getInt();//站点编程语言
                int electricIndustry = buff.getInt();//用电行业
                float structureArea = buff.getFloat();//建筑面积
                int startAnalyze = buff.getInt();//是否启动电能分析
                int haveCoilIn = buff.getInt();//是否在现场
                String analyzeTime = ResourceUtils.getInstance(context).readString(buff);//电能分析项目开始计费时间
                float carbonCoefficient = buff.getFloat();//碳排放系数
                float longitude = buff.getFloat();//经度
                float latitude = buff.getFloat();//纬度
                int YXNumber = buff.getInt();//硬点数量
                int newsNumber = buff.getInt();//新闻事件数量
                int YCNumber = buff.getInt();//遥测数量
                int CCNumber = buff.getInt();//遥测常量数量
                int CCVersion = buff.getInt();//遥测常量版本号

                // The log also names fields this reply does not carry, such as serverID and the
                // version counts, giving them empty or -1 values.
                Logger.logDebug("StationInfoResult-station",
                        "stationProjectID =" + stationProjectID
                                + "stationID =" + stationID
                                + ",stationName =" + stationName
                                + ",stationCreateTime =" + stationCreateTime
                                + ",serverID =" //网关网址
                                + ",deviceNumber =-1" //设备数量
                                + ",stationComment =" + stationComment
                                + ",stationPath =" + stationPath
                                + ",stationAddress =" + stationAddress
                                + ",stationElectricType =" + stationElectricType
                                + ",language =" + language //站点编程语言
                                + ",electricIndustry =" + electricIndustry
                                + ",structureArea =" + structureArea
                                + ",startAnalyze =" + startAnalyze
                                + ",haveCoilIn =" + haveCoilIn
                                + ",analyzeTime =" + analyzeTime
                                + ",carbonCoefficient =" + carbonCoefficient
                                + ",longitude =" + longitude
                                + ",latitude =" + latitude
                                + ",YXNumber =" + YXNumber
                                + ",YXVersion =" //硬点版本
                                + ",newsNumber =" + newsNumber
                                + ",newsVersion =" //新闻事件版本
                                + ",YCNumber =" + YCNumber
                                + ",YCVersion =" //遥测版本
                                + ",CCNumber =" + CCNumber
                                + ",CCVersion ="
                );
                // Values the reply does not carry are passed as -1, an empty string and trailing
                // zeros; the new bean replaces station and is what this call, and later failing
                // calls, return.
                station = new StationBean(
                        stationProjectID,
                        stationID,
                        stationName,
                        stationCreateTime,
                        -1,
                        "",
                        -1,
                        stationComment,
                        stationPath,
                        stationAddress,
                        stationElectricType,
                        language,
                        electricIndustry,
                        structureArea,
                        startAnalyze,
                        haveCoilIn,
                        analyzeTime,
                        carbonCoefficient,
                        longitude,
                        latitude,
                        YXNumber,
                        newsNumber,
                        YCNumber,
                        CCNumber,
                        CCVersion, 0, 0);
            }
        }
        return station;
    }

    /**
     * Decodes a list reply: result, a record count, then that many records. Each record starts
     * with an int ID that becomes the bean's first argument as a string. Within a record the
     * station name comes before the station ID, and the address comes after the flag ints, an
     * order that differs from the single-station layouts.
     */
    private Object parseStationList(Context context, byte[] datas){
        if (context == null) return null;
        if (datas != null) {
            Logger.logInfo("StationAbstractBean =", Arrays.toString(datas));
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            int result = buff.getInt();//0:获取成功
            Logger.logError("UserResult", "result=" + result);
            // Clearing happens before the result check, so a non-zero result returns the shared
            // list empty rather than holding the previous stations. For example, a reply with
            // result 0 and count 2 leaves exactly two beans after the loop; a reply with result 3
            // leaves none.
            clearStations();
            if (result == 0){
                // A count of 0 or less skips the loop and returns an empty list.
                int count = buff.getInt();//站点数量
                Logger.logInfo(Logger.getCallerTag(), "--打印测试--站点数量--->count=" + count);
                for (int i = 0; i < count; i++){
                    int ID = buff.getInt();//站点编号
                    String stationProjectID = ResourceUtils.getInstance(context).readString(buff);//项目编号
                    String stationName = ResourceUtils.getInstance(context).readString(buff);
                    String stationID = ResourceUtils.getInstance(context).readString(buff);//站点编号
                    String stationCreateTime = ResourceUtils.getInstance(context).readString(buff);//站点创建时间
                    String serverID = ResourceUtils.getInstance(context).readString(buff);//网关网址
                    String stationComment = ResourceUtils.getInstance(context).readString(buff);//站点使用说明
                    String stationPath = ResourceUtils.getInstance(context).readString(buff); //站点文件保存路径
                    int stationElectricType = buff.getInt();//站点用电类型
                    int language = buff.getInt();//站点语言
                    int electricIndustry = buff.getInt();//用电行业
                    float structureArea = buff.getFloat();//建筑面积
                    int startAnalyze = buff.getInt();//是否启动电能分析
                    int haveCoilIn = buff.getInt();//是否在现场
                    String stationAddress = ResourceUtils.getInstance(context).readString(buff);//站点地址
                    float carbonCoefficient = buff.getFloat();//碳排放系数
                    // Longitude and latitude take eight bytes each here, as doubles.
                    double longitude = buff.getDouble();//经度
                    double latitude = buff.getDouble();//纬度
                    int YXNumber = buff.getInt(); //硬点数量
                    int newsNumber = buff.getInt(); //新闻事件数量
                    int YCNumber = buff.getInt();
                    StationBean bean = new StationBean(String.valueOf(ID),
                            stationProjectID,
                            stationID,
                            stationName,
                            language,
                            stationElectricType,
                            electricIndustry,
                            structureArea,
                            carbonCoefficient,
                            longitude,
                            latitude,
                            startAnalyze,
                            newsNumber,
                            haveCoilIn,
                            YXNumber,
                            stationPath,
                            serverID,
                            YCNumber,
                            stationComment,
                            stationCreateTime,
                            stationAddress
                    );
                    Logger.logInfo(Logger.getCallerTag(), "-->parseStationBeanData=" + bean.toString());
                    // Beans are appended one by one, so an exception partway through a record
                    // leaves this reply's earlier records in stations even though parse returns
                    // null.
                    stations.add(bean);
                }
            }
        }
        return stations;
    }

    /**
     * Empties the shared list in place rather than replacing it, keeping the same object that
     * earlier callers received.
     */
    private void clearStations(){
        if (stations != null && stations.size() > 0) stations.clear();
    }

    /**
     * Decodes a single-station reply: result, one more int, then a record close to the list
     * layout. It has no leading ID int, puts the station ID before the name, and has an
     * analyze-time string where the list has the address; coordinates are doubles.
     */
    private Object parseStation(Context context, byte[] datas){
        if (context == null) return null;
        if (datas != null) {
            Logger.logDebug("StationAbstractBean =", Arrays.toString(datas));
            IoBuffer buff = IoBuffer.allocate(datas.length, false);
            buff.put(datas);
            buff.flip();

            int result = buff.getInt();//结果，0:成功
            Logger.logError("UserResult", "result=" + result);
            // This int is read before the result check, so it is consumed whether or not the reply
            // succeeded; its value is discarded.
            buff.getInt();//返回站点名称在服务器上的唯一标识
            // On a non-zero result station keeps its earlier value, and that value is returned.
            if (result == 0){
                String stationProjectID = ResourceUtils.getInstance(context).readString(buff);//项目编号
                String stationID = ResourceUtils.getInstance(context).readString(buff);//站点编号
                String stationName = ResourceUtils.getInstance(context).readString(buff);//站点名称
                String stationCreateTime = ResourceUtils.getInstance(context).readString(buff);//站点创建时间
                String serverID = ResourceUtils.getInstance(context).readString(buff);//网关网址
                String stationComment = ResourceUtils.getInstance(context).readString(buff);//站点使用说明
                String stationPath = ResourceUtils.getInstance(context).readString(buff); //站点文件保存路径
                int stationElectricType = buff.getInt();//站点用电类型
                int language = buff.getInt();//站点编程语言
                int electricIndustry = buff.getInt();//用电行业
                float structureArea = buff.getFloat();//建筑面积
                int startAnalyze = buff.getInt();//是否启动电能分析
                int haveCoilIn = buff.getInt();//是否在现场
                String analyzeTime = ResourceUtils.getInstance(context).readString(buff);//电能分析项目开始计费时间
                float carbonCoefficient = buff.getFloat();//碳排放系数
                double longitude = buff.getDouble();//经度
                double latitude = buff.getDouble();//纬度
                int YXNumber = buff.getInt();//硬点数量
                int newsNumber = buff.getInt();//新闻事件数量
                int YCNumber = buff.getInt();//遥测数量
                // The new bean replaces the shared station field, so parseStationInfo and this
                // method both return whichever bean was decoded last.
                station = new StationBean(stationProjectID,
                        stationName, stationID, language, stationElectricType, electricIndustry,
                        structureArea, carbonCoefficient, longitude, latitude, startAnalyze,
                        newsNumber, haveCoilIn, YXNumber, stationPath, serverID, YCNumber,
                        stationComment, stationCreateTime, analyzeTime);
                Logger.logInfo(Logger.getCallerTag(), "-->parseStationBeanData=" + station.toString());
            }
        }
        return station;
    }

    /**
     * Maps a JSON reply onto StationBean with Gson and, when that yields a bean, passes it to
     * StationManager keyed by its station ID. Empty JSON, or JSON that Gson cannot map or maps to
     * null, returns a fresh bean with result -1112 and the parseJsonError text as desc.
     */
    private Object parseStation(Context context, int what, String jsonData) {
        if (TextUtils.isEmpty(jsonData) || context == null) {
            StationBean bean = new StationBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.parseJsonError);
            return bean;
        }
        Gson gson = new Gson();
        StationBean bean = null;
        try {
            // A malformed string makes fromJson throw; the exception is printed and bean stays
            // null, which the next check turns into the error bean.
            bean = gson.fromJson(jsonData, StationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new StationBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.parseJsonError);
        }else{
            // Only a successfully mapped bean is stored; the error bean is returned without
            // touching StationManager.
            StationManager.getInstance(context).updateStation(bean.getStationID(), bean);
        }

        return bean;
    }
}
