/*
 * Observable source for the station's subentry names. It builds a JSON body and passes it,
 * together with the emitter, to ProjectService.reportProgress. This method emits nothing itself,
 * and unlike the threshold fetcher it has no catch block of its own.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationSubentryFetcher implements ObservableOnSubscribe<SubentryNameBean> {
        final StationSettingActivity activity;
        final Context context;

        StationSubentryFetcher(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void subscribe(ObservableEmitter<SubentryNameBean> observableEmitter) {
            StationBean station = StationSession.getInstance().getStation();
            // A missing station, or a null or empty ID, is sent as "" rather than null.
            String stationID = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // This body uses the keys id and type instead of stationId. Station "S1" gives
            // {"id":"S1","type":3,"userData":3}, with key order set by the HashMap.
            map.put("id", stationID);
            map.put("type", 3);
            map.put("userData", 3);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->" + "string=" + json);
            ProjectService localService = new ProjectService();
            // 2049, 1 and 0 are passed through unchanged alongside the JSON.
            localService.reportProgress(context, observableEmitter, 2049, 1, json, 0);
        }
    }
