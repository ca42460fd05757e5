/*
 * Builds and sends a threshold update for the current station. Each field of the threshold is read
 * with a default for a null bean, and the operation code then adjusts one value. The resulting map
 * is serialised with Gson and passed with code 1218 and the emitter to
 * ProjectService.reportProgress.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ThresholdUpdateSubscribe implements ObservableOnSubscribe<ResultJsonBean> {

    private final AlarmWarningActivity activity;
    private final ThresholdBean threshold;
    private final int operation;
    private final Context context;

    ThresholdUpdateSubscribe(AlarmWarningActivity activity, ThresholdBean threshold, int operation,
                             Context context) {
        this.activity = activity;
        this.threshold = threshold;
        this.operation = operation;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) throws Exception {
        StationBean station = StationSession.getInstance().getStation();
        String stationId = station == null ? "" : station.getStationID();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }
        // Without a threshold, the request carries devType and alarmId -1, level 0, all three
        // threshold values 1.0 and all statuses 0.
        int deviceType = threshold == null ? -1 : threshold.getType();
        int thresholdId = threshold == null ? -1 : threshold.getNoteId();
        int level = threshold == null ? 0 : threshold.getLevel();
        double fv1 = threshold == null ? 1.0 : threshold.getFv1();
        double fv2 = threshold == null ? 1.0 : threshold.getFv2();
        double fv3 = threshold == null ? 1.0 : threshold.getFv3();

        int status1 = threshold == null ? 0 : threshold.getStatus1();
        int status2 = threshold == null ? 0 : threshold.getStatus2();
        int status3 = threshold == null ? 0 : threshold.getStatus3();

        switch (operation) {
            // Operation 2 replaces the general value with the threshold's level, or -1 without a
            // threshold; for example, level 2 sends general 2.0.
            case 2:
                fv1 = threshold == null ? -1 : threshold.getLevel();
                break;
            case 3:
                // Toggle the status that belongs to the threshold's level
                switch (level) {
                    case 1:
                        status3 = status3 == 1 ? 0 : 1;
                        break;
                    case 2:
                        status2 = status2 == 1 ? 0 : 1;
                        break;
                    case 3:
                        status1 = status1 == 1 ? 0 : 1;
                        break;
                }
                break;
        }
        // 发送数据到服务器
        Map<String, Object> map = new HashMap<>();
        // 工作站ID
        map.put("stationId", stationId);
        // 设备类型
        map.put("devType", deviceType);
        // 告警配置ID
        map.put("alarmId", thresholdId);
        // Operation 3 is sent as alarmType 1, and other operations are sent unchanged. So
        // operation 3 with level 1 and status3 at 0 goes out as alarmType 1 with dangerousStatus
        // 1.
        map.put("alarmType", operation == 3 ? 1 : operation);
        // 一般告警门限
        map.put("general", fv1);
        // 重要告警门限
        map.put("serious", fv2);
        // 紧急告警门限
        map.put("dangerous", fv3);
        // 一般告警状态（0：否,1：是）
        map.put("generalStatus", status1);
        // 重要告警状态（0：否,1：是）
        map.put("seriousStatus", status2);
        // 紧急告警状态（0：否,1：是）
        map.put("dangerousStatus", status3);
        // userData is fixed at 0 here, while the threshold fetch request sends the device type in
        // that key.
        map.put("userData", 0);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(context, e, 1218,
                1, json, 0);
    }
}
