/*
 * Sends the alarm threshold list query for the current station. The station id comes from
 * StationSession and the device type from the activity's thresholdBean. Both go into a map that
 * Gson serialises to JSON, which is passed with code 1217 and the emitter to
 * ProjectService.reportProgress.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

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

class ThresholdFetchSubscribe implements ObservableOnSubscribe<ThresholdBean> {

    private final Context context;
    private final AlarmWarningActivity activity;

    ThresholdFetchSubscribe(AlarmWarningActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ThresholdBean> e) throws Exception {
        StationBean station = StationSession.getInstance().getStation();
        // A missing station, or a null or empty id, becomes "", so the stationId key is always
        // present as a string.
        String stationId = station == null ? "" : station.getStationID();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }
        // Without a threshold bean the type is -1, and the same value is sent as both devType and
        // userData.
        int deviceType = activity.thresholdBean == null ? -1
                : activity.thresholdBean.getType();
        // 发送数据到服务器
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("devType", deviceType);
        map.put("userData", deviceType);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(context, e, 1217,
                1, json, 0);
    }
}
