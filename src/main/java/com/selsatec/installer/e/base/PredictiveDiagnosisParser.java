/*
 * Decodes a predictive-diagnosis reply into five cached lists held by one singleton, one list per
 * problem kind. parse copies the body into an IoBuffer and checks the response code. On code 0 it
 * clears every list, reads the reply type and a device count, then reads each device and derives
 * five scores. It adds a bean to each kind whose count is positive, so one device can appear in
 * several lists. getDiagnoses maps a kind number from 0 to 4 to its list, and only the next reply
 * with code 0 replaces the contents.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * <div>
 * 预测诊断解析类
 * </div>
 */
public class PredictiveDiagnosisParser extends BaseParser {
    /**
     * 视图预测诊断问题对象（type=0）
     */
    private List<PredictiveDiagnosisBean> allDiagnoses = new ArrayList<>();
    /**
     * 视图一预测诊断问题对象（type=1）
     */
    private List<PredictiveDiagnosisBean> firstTypeDiagnoses = new ArrayList<>();
    /**
     * 视图二预测诊断问题对象（type=2）
     */
    private List<PredictiveDiagnosisBean> secondTypeDiagnoses = new ArrayList<>();
    /**
     * 视图三预测诊断问题（type=3）
     */
    private List<PredictiveDiagnosisBean> thirdTypeDiagnoses = new ArrayList<>();
    /**
     * 视图四预测诊断问题（type=4）
     */
    private List<PredictiveDiagnosisBean> fourthTypeDiagnoses = new ArrayList<>();
    /**
     * 实例（单例）
     */
    private static PredictiveDiagnosisParser instance = null;

    /**
     * 获取实例（单例）
     *
     * @return instance 实例
     */
    public static PredictiveDiagnosisParser getInstance() {
        // The instance is created lazily on the first call; the second null check inside the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PredictiveDiagnosisParser.class) {
                if (instance == null) {
                    instance = new PredictiveDiagnosisParser();
                }
            }
        }

        return instance;
    }

    /**
     * 清空数据
     */
    private void clearLists() {
        // The lists are emptied in place, so a list already handed out by getDiagnoses shows the
        // new contents after the next parse.
        if (allDiagnoses != null && allDiagnoses.size() > 0) {
            allDiagnoses.clear();
        }

        if (firstTypeDiagnoses != null && firstTypeDiagnoses.size() > 0) {
            firstTypeDiagnoses.clear();
        }

        if (secondTypeDiagnoses != null && secondTypeDiagnoses.size() > 0) {
            secondTypeDiagnoses.clear();
        }

        if (thirdTypeDiagnoses != null && thirdTypeDiagnoses.size() > 0) {
            thirdTypeDiagnoses.clear();
        }

        if (fourthTypeDiagnoses != null && fourthTypeDiagnoses.size() > 0) {
            fourthTypeDiagnoses.clear();
        }
    }

    /**
     * 根据类型获取数据
     *
     * @param type 类型
     * @return List<PredictiveDiagnosisBean>
     */
    public List<PredictiveDiagnosisBean> getDiagnoses(int type) {
        // Returns the live list, not a copy. Any kind outside 0 to 4 falls to default and yields
        // null, so callers must check for it.
        List<PredictiveDiagnosisBean> diagnoses = null;
        switch (type) {
            case 0:
                //异常
                diagnoses = allDiagnoses;
                break;
            case 1:
                //建议
                diagnoses = firstTypeDiagnoses;
                break;
            case 2:
                //预警
                diagnoses = secondTypeDiagnoses;
                break;
            case 3:
                //缺陷
                diagnoses = thirdTypeDiagnoses;
                break;
            case 4:
                //事件告警
                diagnoses = fourthTypeDiagnoses;
                break;
            default:
                break;
        }

        // Null here means an unknown kind; a reply without matching devices gives an empty list
        // instead.
        return diagnoses;
    }

    @Override
    public Object parse(Context mContext, int analysisKey, byte[] messageBody, String parseResult) {
        Object result = null;
        // Any exception while reading, such as a body ending before the device loop finishes, is
        // printed and null is returned. The lists then hold the devices read before the failure.
        try {
            result = parsePredictiveDiagnoses(mContext, messageBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析诊断信息
     *
     * @param context 上下文对象
     * @param bytes   要解析的字节数组
     * @return Object
     */
    private Object parsePredictiveDiagnoses(Context context, byte[] bytes) {
        if (context == null) {
            return null;
        }

        // A null body skips decoding and returns the kind-0 list as the last reply left it.
        if (bytes != null) {
            Logger.logDebug("PredictiveDiagnosisBeanHelper =", Arrays.toString(bytes));

            //将字节数组转化为IoBuffer
            IoBuffer ioBuffer = IoBuffer.allocate(bytes.length, false);
            ioBuffer.put(bytes);
            // flip resets the position to 0, so reading starts with the response code.
            ioBuffer.flip();

            //响应码
            int responseCode = ioBuffer.getInt();
            // Only a code of 0 clears and refills the lists; any other code leaves the earlier
            // lists untouched.
            if (responseCode == 0) {
                // Clearing happens before the type and count are read, so a code-0 reply with zero
                // devices leaves all five lists empty.
                clearLists();

                //诊断问题的类型
                int responseType = ioBuffer.getInt();
                //设备数量
                int deviceCount = ioBuffer.getInt();
                // Each pass reads one device record in a fixed order: serial, type, out-of-limit
                // int, location, description, then seven ints from the indicator total to the
                // alarm count. A field skipped or reordered here shifts every later device.
                for (int i = 0; i < deviceCount; i++) {
                    //设备编号
                    String deviceSN = ResourceUtils.getInstance(context).readString(ioBuffer);
                    //设备类型
                    String deviceType = ResourceUtils.getInstance(context).readString(ioBuffer);
                    //设备越限个数
                    int outOfLimitNumber = ioBuffer.getInt();
                    //设备安装位置
                    String deviceLocation = ResourceUtils.getInstance(context).readString(ioBuffer);
                    //描述
                    String description = ResourceUtils.getInstance(context).readString(ioBuffer);
                    //设备总指标个数
                    int deviceIndicatorNumber = ioBuffer.getInt();
                    //设备异常指标个数
                    int abnormalIndicatorNumber = ioBuffer.getInt();
                    //设备预警指标个数
                    int warningIndicatorNumber = ioBuffer.getInt();
                    //设备缺陷指标个数
                    int defectIndicatorNumber = ioBuffer.getInt();
                    //设备建议指标个数
                    int adviceIndicatorNumber = ioBuffer.getInt();
                    //设备事件个数
                    int eventNumber = ioBuffer.getInt();
                    //设备告警个数
                    int alarmNumber = ioBuffer.getInt();
                    //设备事件和告警总个数
                    long eventAndAlarmTotalNumber = eventNumber + alarmNumber;
                    //获取系统当前日期文本
                    String createTime = DateUtils.compactNowMillis();

                    //评分基数：类型 1、2、3 为 10000，其余为 200
                    int TOTALABNORMAL = 200;
                    // The scale depends on the reply's type, not on the device: types 1, 2 and 3
                    // use 10000, and every other type uses 200.
                    if (responseType == 1
                            || responseType == 2
                            || responseType == 3) {
                        TOTALABNORMAL = 10000;
                    }
                    // The ratios use double division, so a total of 0 gives Infinity or NaN
                    // instead of throwing. The zero checks below replace those results with 0.
                    double abnormal = (abnormalIndicatorNumber * 1.0 / deviceIndicatorNumber);
                    double warning = (warningIndicatorNumber * 1.0 / deviceIndicatorNumber);
                    double defect = (defectIndicatorNumber * 1.0 / deviceIndicatorNumber);
                    double advice = (adviceIndicatorNumber * 1.0 / deviceIndicatorNumber);
                    double eventAndAlarmAbnormal = eventAndAlarmTotalNumber * 1.0 / deviceIndicatorNumber;
                    // Each score is the scale times the count divided by the indicator total. For
                    // example, 3 abnormal indicators out of 20 gives 0.15, which scores 1500.0
                    // when the reply type is 1 and 30.0 when it is 0.
                    double abnormalNumber = (deviceIndicatorNumber
                            == 0 ? 0 : (TOTALABNORMAL * abnormal));
                    double warningScore = (deviceIndicatorNumber
                            == 0 ? 0 : (TOTALABNORMAL * warning));
                    double defectScore = (deviceIndicatorNumber
                            == 0 ? 0 : (TOTALABNORMAL * defect));
                    double adviseScore = (deviceIndicatorNumber
                            == 0 ? 0 : (TOTALABNORMAL * advice));
                    // This score uses the sum of events and alarms over the indicator total, so it
                    // exceeds the scale when that sum is larger than the total; for example, 25
                    // over 20 at scale 200 gives 250.0.
                    double eventAndAlarmNumber = (deviceIndicatorNumber
                            == 0 ? 0 : (TOTALABNORMAL * eventAndAlarmAbnormal));
                    //格式化评分
                    String abnormalNumberIndex = NetworkUtils.getInstance(context)
                            .formatNumber(String.valueOf(abnormalNumber));
                    // Each score's text form is what formatNumber returns for String.valueOf of
                    // the double, for example for "1500.0"; this call and its neighbours do the
                    // same for the other four scores.
                    String warningScoreIndex = NetworkUtils.getInstance(context)
                            .formatNumber(String.valueOf(warningScore));
                    String defectScoreIndex = NetworkUtils.getInstance(context)
                            .formatNumber(String.valueOf(defectScore));
                    String adviseScoreIndex = NetworkUtils.getInstance(context)
                            .formatNumber(String.valueOf(adviseScore));
                    String eventAndAlarmNumberIndex = NetworkUtils.getInstance(context)
                            .formatNumber(String.valueOf(eventAndAlarmNumber));

                    //转型到float
                    float abnormalScore = deviceIndicatorNumber == 0 ? 0 : (float) abnormalNumber;
                    // Float copies of the same five scores. When the total is 0, they are 0 just
                    // as the double values are.
                    float warnScore = deviceIndicatorNumber == 0 ? 0 : (float) warningScore;
                    float defectScores = deviceIndicatorNumber == 0 ? 0 : (float) defectScore;
                    float inforScore = deviceIndicatorNumber == 0 ? 0 : (float) adviseScore;
                    float eventandAlarmScore = deviceIndicatorNumber
                            == 0 ? 0 : (float) eventAndAlarmNumber;

                    // Each kind gets its own bean only when its count is positive. A device with 2
                    // abnormal and 0 warning indicators therefore lands in the kind-0 list but not
                    // the kind-2 list.
                    if (abnormalIndicatorNumber > 0 && abnormalIndicatorNumber != -99) {
                        //异常设备缓存对象
                        PredictiveDiagnosisBean abnormalBean = createBean(
                                0,
                                deviceSN,
                                deviceType,
                                outOfLimitNumber,
                                deviceLocation,
                                description,
                                deviceIndicatorNumber,
                                abnormalIndicatorNumber,
                                warningIndicatorNumber,
                                defectIndicatorNumber,
                                adviceIndicatorNumber,
                                eventNumber,
                                alarmNumber,
                                eventAndAlarmTotalNumber,
                                createTime,
                                abnormalNumberIndex,
                                warningScoreIndex,
                                defectScoreIndex,
                                adviseScoreIndex,
                                eventAndAlarmNumberIndex,
                                abnormalScore,
                                warnScore,
                                defectScores,
                                inforScore,
                                eventandAlarmScore);
                        // This is the kind-0 list, which is handed out both by getDiagnoses(0) and
                        // by parse's return value.
                        allDiagnoses.add(abnormalBean);
                    }
                    // The advice count selects kind 1, the warning count kind 2 and the defect
                    // count kind 3, matching the cases in getDiagnoses.
                    if (adviceIndicatorNumber > 0 && adviceIndicatorNumber != -99) {
                        //建议设备缓存对象
                        PredictiveDiagnosisBean infoBean = createBean(
                                1,
                                deviceSN,
                                deviceType,
                                outOfLimitNumber,
                                deviceLocation,
                                description,
                                deviceIndicatorNumber,
                                abnormalIndicatorNumber,
                                warningIndicatorNumber,
                                defectIndicatorNumber,
                                adviceIndicatorNumber,
                                eventNumber,
                                alarmNumber,
                                eventAndAlarmTotalNumber,
                                createTime,
                                abnormalNumberIndex,
                                warningScoreIndex,
                                defectScoreIndex,
                                adviseScoreIndex,
                                eventAndAlarmNumberIndex,
                                abnormalScore,
                                warnScore,
                                defectScores,
                                inforScore,
                                eventandAlarmScore);
                        // A device with several positive counts gets one bean per kind; those
                        // beans have identical fields except the type.
                        firstTypeDiagnoses.add(infoBean);
                    }
                    if (warningIndicatorNumber > 0 && warningIndicatorNumber != -99) {
                        //预警设备缓存对象
                        PredictiveDiagnosisBean waringBean = createBean(
                                2,
                                deviceSN,
                                deviceType,
                                outOfLimitNumber,
                                deviceLocation,
                                description,
                                deviceIndicatorNumber,
                                abnormalIndicatorNumber,
                                warningIndicatorNumber,
                                defectIndicatorNumber,
                                adviceIndicatorNumber,
                                eventNumber,
                                alarmNumber,
                                eventAndAlarmTotalNumber,
                                createTime,
                                abnormalNumberIndex,
                                warningScoreIndex,
                                defectScoreIndex,
                                adviseScoreIndex,
                                eventAndAlarmNumberIndex,
                                abnormalScore,
                                warnScore,
                                defectScores,
                                inforScore,
                                eventandAlarmScore);
                        secondTypeDiagnoses.add(waringBean);
                    }
                    if (defectIndicatorNumber > 0 && defectIndicatorNumber != -99) {
                        //缺陷设备缓存对象
                        PredictiveDiagnosisBean defectBean = createBean(
                                3,
                                deviceSN,
                                deviceType,
                                outOfLimitNumber,
                                deviceLocation,
                                description,
                                deviceIndicatorNumber,
                                abnormalIndicatorNumber,
                                warningIndicatorNumber,
                                defectIndicatorNumber,
                                adviceIndicatorNumber,
                                eventNumber,
                                alarmNumber,
                                eventAndAlarmTotalNumber,
                                createTime,
                                abnormalNumberIndex,
                                warningScoreIndex,
                                defectScoreIndex,
                                adviseScoreIndex,
                                eventAndAlarmNumberIndex,
                                abnormalScore,
                                warnScore,
                                defectScores,
                                inforScore,
                                eventandAlarmScore);
                        thirdTypeDiagnoses.add(defectBean);
                    }
                    // Kind 4 tests the long sum of events and alarms, so a device with 1 event and
                    // 0 alarms is listed here even with no abnormal indicators.
                    if (eventAndAlarmTotalNumber > 0 && eventAndAlarmTotalNumber != -99) {
                        //事件告警设备缓存对象
                        PredictiveDiagnosisBean eventAndAlarmBean = createBean(
                                4,
                                deviceSN,
                                deviceType,
                                outOfLimitNumber,
                                deviceLocation,
                                description,
                                deviceIndicatorNumber,
                                abnormalIndicatorNumber,
                                warningIndicatorNumber,
                                defectIndicatorNumber,
                                adviceIndicatorNumber,
                                eventNumber,
                                alarmNumber,
                                eventAndAlarmTotalNumber,
                                createTime,
                                abnormalNumberIndex,
                                warningScoreIndex,
                                defectScoreIndex,
                                adviseScoreIndex,
                                eventAndAlarmNumberIndex,
                                abnormalScore,
                                warnScore,
                                defectScores,
                                inforScore,
                                eventandAlarmScore);
                        // The reply type only changes the scale, not which lists are filled: any
                        // device may reach any of the five lists whatever responseType was.
                        fourthTypeDiagnoses.add(eventAndAlarmBean);
                    }
                }
            }
        }
        // Returns the kind-0 list even when the code was non-zero or the body was null; the other
        // kinds are read through getDiagnoses.
        return allDiagnoses;
    }

    /**
     * 创建预测诊断问题bean
     *
     * @param type                     诊断问题的类型，0：异常、1：建议、2：预警、3：缺陷、4：事件告警
     * @param deviceSN                 设备编号
     * @param deviceType               设备类型
     * @param outOfLimitNumber         设备越限个数
     * @param deviceLocation           设备安装位置
     * @param description              描述
     * @param deviceIndicatorNumber    设备总指标个数
     * @param abnormalIndicatorNumber  设备异常指标个数
     * @param warningIndicatorNumber   设备预警指标个数
     * @param defectIndicatorNumber    设备缺陷指标个数
     * @param adviceIndicatorNumber    设备建议指标个数
     * @param eventNumber              设备事件个数
     * @param alarmNumber              设备告警个数
     * @param eventAndAlarmTotalNumber 设备事件和告警个数之和
     * @param createTime               创建时间
     * @param abnormalNumberIndex      总异常评分指标
     * @param warningScoreIndex        总预警评分指标
     * @param defectScoreIndex         总缺陷评分指标
     * @param adviseScoreIndex         总建议评分指标
     * @param eventAndAlarmNumberIndex 总事件和告警评分指标
     * @param abnormalScore            异常评分指标
     * @param warnScore                预警评分指标
     * @param defectScores             缺陷评分指标
     * @param inforScore               建议评分指标
     * @param eventandAlarmScore       事件和告警评分指标
     * @return PredictiveDiagnosisBean
     */
    @NonNull
    private PredictiveDiagnosisBean createBean(int type, String deviceSN, String deviceType,
                                               int outOfLimitNumber, String deviceLocation, String description,
                                               int deviceIndicatorNumber, int abnormalIndicatorNumber,
                                               int warningIndicatorNumber, int defectIndicatorNumber,
                                               int adviceIndicatorNumber, int eventNumber, int alarmNumber,
                                               long eventAndAlarmTotalNumber, String createTime, String abnormalNumberIndex,
                                               String warningScoreIndex, String defectScoreIndex, String adviseScoreIndex,
                                               String eventAndAlarmNumberIndex, float abnormalScore, float warnScore,
                                               float defectScores, float inforScore, float eventandAlarmScore) {
        // Passes the arguments on in the bean constructor's own order, which differs from this
        // method's. The type comes after the advice count, and the event counts, their sum and the
        // event score follow createTime.
        return new PredictiveDiagnosisBean(deviceSN,
                deviceType, outOfLimitNumber, deviceLocation, description,
                deviceIndicatorNumber, abnormalIndicatorNumber,
                warningIndicatorNumber, defectIndicatorNumber,
                adviceIndicatorNumber, type, abnormalNumberIndex,
                warningScoreIndex, defectScoreIndex, adviseScoreIndex,
                abnormalScore, warnScore, defectScores, inforScore,
                createTime, eventNumber, alarmNumber, eventAndAlarmTotalNumber,
                eventAndAlarmNumberIndex, eventandAlarmScore);
    }
}
