/*
 * Builds and sends command 2044 with the station id and the screen gateway's product id. On
 * subscribe it reads the station from the StationSession singleton and the product id from the
 * activity's gateway. It serializes both, together with userData 0, to JSON through Gson and hands
 * the emitter to ProjectService.reportProgress, which then delivers the reply. An exception during
 * these steps emits one ResultJsonBean with result -1112 and completes, instead of signalling an
 * error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class GatewayInfoSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayInfoSubscriber(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            ProjectService projectService = new ProjectService();
            Map<String, Object> map = new HashMap<>();
            String stationId = "";

            StationBean station = StationSession.getInstance().getStation();
            // With no station the id is empty; a null or empty id from the station is also
            // normalized to "" below.
            stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // A missing gateway gives "-1", while a null or empty product id becomes "". For
            // example, no station and no gateway produce stationId "" and devId "-1".
            String deviceId = activity.gateway == null ? "-1" : activity.gateway.getDeviceProductID();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            map.put("stationId", stationId);
            map.put("devId", deviceId);
            map.put("userData", 0);
            // The map is a HashMap, so the key order in the JSON string is not fixed.
            String json = new Gson().toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

            // 命令标识.
            int commandId = 2044;
            int communicationType = 1;
            projectService.reportProgress(context, emitter, commandId, communicationType, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_network_request);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
