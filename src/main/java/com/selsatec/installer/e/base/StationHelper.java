/*
 * Decodes a station list reply into StationBean objects kept in one list on the shared instance.
 * parse delegates to parseStations, which checks a leading result code, then reads a count and
 * that many fixed-layout station records, replacing the list's contents. getStations hands out
 * that same list object, so callers see what later parses write into it. A failed decode is
 * printed and reported as null.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class StationHelper extends BaseParser {
    private static StationHelper mInstance;
    private List<StationBean> stations = new ArrayList<StationBean>();

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static StationHelper getInstance() {
        if (mInstance == null) {
            synchronized (StationHelper.class) {
                if (mInstance == null) {
                    mInstance = new StationHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the live field, not a copy; it is the same list parseStations clears and refills.
     */
    public synchronized List<StationBean> getStations() {
        return stations;
    }

    @Override
    public Object parse(Context context, int command, byte[] datas, String extra) {
        try {
            return parseStations(context, datas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A successful reply replaces the contents of the instance list, which persists between calls, and that same list
     * is returned. A null context gives null; null data or a non-zero result returns it unchanged.
     */
    private Object parseStations(Context context, byte[] data) {

        if (context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("StationAbstractBean =", Arrays.toString(data));
            // Heap buffer sized to the payload, flipped so reading starts at index 0.
            IoBuffer buffer = IoBuffer.allocate(data.length, false);
            buffer.put(data);
            buffer.flip();
            final int result = buffer.getInt(); // 获取请求结果
            if (result == 0) {
                // The list is cleared before the loop, so a count of 0 or a negative count leaves
                // it empty.
                int stationCount = buffer.getInt(); // 获取列表数量
                this.stations.clear();
                for (int stationIndex = 0; stationIndex < stationCount; stationIndex++) { // 遍历解析列表

                    // Each record reads, in order, seven strings, three ints, a float, two ints, a
                    // string, three floats and five ints; any change to that order misaligns every
                    // field after it and every later station.
                    String stationProjectID = ResourceUtils.getInstance(context).readString(buffer);
                    String stationID = ResourceUtils.getInstance(context).readString(buffer);
                    String stationName = ResourceUtils.getInstance(context).readString(buffer);
                    String stationCreateTime = ResourceUtils.getInstance(context).readString(buffer);
                    // serverID and deviceNumber are not read from the buffer; they get fixed
                    // defaults.
                    String serverID = "";
                    int deviceNumber = -1;
                    String stationComment = ResourceUtils.getInstance(context).readString(buffer);
                    String stationPath = ResourceUtils.getInstance(context).readString(buffer);
                    String stationAddress = ResourceUtils.getInstance(context).readString(buffer);

                    int stationElectricType = buffer.getInt();    // 网关类型
                    int language = buffer.getInt();   // 语言
                    int electricIndustry = buffer.getInt();   // 行业
                    float structureArea = buffer.getFloat();
                    int startAnalyze = buffer.getInt();   // 是否启用谐波分析
                    int haveCoilIn = buffer.getInt();   // 是否带有电流输入模块
                    String analyzeTime = ResourceUtils.getInstance(context).readString(buffer);   // 谐波分析周期

                    float carbonCoefficient = buffer.getFloat();  // 碳排放系数值
                    float avgPrice = buffer.getFloat();  // 平均电价
                    float evaPrice = buffer.getFloat();  // 尖峰电价

                    int YXNumber = buffer.getInt();   // 配置YX总数
                    // The version values stay -1 and are only logged; they are not passed to
                    // StationBean.
                    int YXVersion = -1;
                    int newsNumber = buffer.getInt();   // 配置参数总数
                    int newsVersion = -1;
                    int RequestNumber = buffer.getInt();   // 配置YC总数
                    int YCVersion = -1;
                    int CommandNumber = buffer.getInt();   // 配置控制命令总数
                    int CCVersion = -1;
                    int extraNumber = buffer.getInt();

                    // The fixed -1 and the trailing 0, 0 fill constructor slots that have no field
                    // in the record.
                    StationBean stationBean = new StationBean(stationProjectID, stationID, stationName, stationCreateTime, -1, serverID, deviceNumber, stationComment, stationPath, stationAddress,
                            stationElectricType, language, electricIndustry, structureArea, startAnalyze, haveCoilIn, analyzeTime, carbonCoefficient, avgPrice, evaPrice,
                            YXNumber, newsNumber, RequestNumber, CommandNumber, extraNumber, 0, 0);

                    this.stations.add(stationBean);

                    Logger.logDebug("ProjectContentResult-station" + (stationIndex + 1),
                            "stationProjectID =" + stationProjectID + "stationID =" + stationID + ",stationName =" + stationName + ",stationCreateTime =" + stationCreateTime
                                    + ",serverID =" + serverID + ",deviceNumber =" + deviceNumber + ",stationComment =" + stationComment + ",stationPath =" + stationPath
                                    + ",stationAddress =" + stationAddress + ",stationElectricType =" + stationElectricType + ",language =" + language + ",electricIndustry =" + electricIndustry
                                    + ",structureArea =" + structureArea + ",startAnalyze =" + startAnalyze + ",haveCoilIn =" + haveCoilIn
                                    + ",analyzeTime =" + analyzeTime + ",carbonCoefficient =" + carbonCoefficient
                                    + ",YXNumber =" + YXNumber + ",YXVersion =" + YXVersion + ",newsNumber =" + newsNumber + ",newsVersion =" + newsVersion
                                    + ",YCNumber =" + RequestNumber + ",YCVersion =" + YCVersion + ",CCNumber =" + CommandNumber + ",CCVersion =" + CCVersion
                                    + ",stationBean =" + stationBean
                    );
                }
            }
        }
        return this.stations;
    }
}
