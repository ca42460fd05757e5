/*
 * Builds the device telemetry query as JSON and passes it, with the Rx emitter, to
 * ProjectService.reportProgress under request type 1312. The station ID comes from the
 * StationSession singleton. The device serial number and address come from the activity's
 * electricBean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.stationconfig.TelecommTelemetryBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class DeviceDetailTelemetryRequest implements ObservableOnSubscribe<TelecommTelemetryBean> {
    final DeviceDetailActivity activity;
    final Context context;

    DeviceDetailTelemetryRequest(DeviceDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        //站点ID
        StationBean stationBean = StationSession.getInstance().getStation();
        String stationIdString = stationBean == null ? "" : stationBean.getStationID();
        // A missing station, a null ID and an empty ID all become "", so stationId always holds a
        // string.
        final String stationID = TextUtils.isEmpty(stationIdString) ? "" : stationIdString;
        //设备ID
        String serialNumString = activity.electricBean == null ? "-1" : activity.electricBean.getElectricSerialNum();
        //设备地址
        int addr = activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress();
        //打印JSON
        Map<String, Object> map = new HashMap<>();
        // Without an electricBean, devId is the string "-1" and addr is the int -1. userData is
        // fixed at 3 for this query. HashMap gives the JSON keys no fixed order.
        map.put("stationId", stationID);
        map.put("devId", serialNumString);
        map.put("addr", addr);
        map.put("userData", 3);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

        ProjectService projectService = new ProjectService();
        int requestType = 1312;
        // There is no try/catch here. An exception thrown while building the request leaves
        // subscribe, and RxJava's Observable.create routes it to the emitter as an error.
        projectService.reportProgress(context, emitter, requestType, 1, json, 0);
    }
}
