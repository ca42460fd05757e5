/*
 * Observable source for the cabinet configuration request. It builds a small JSON body for the
 * current station and hands that body, together with the emitter, to
 * ProjectService.reportProgress. Any GatewayBean reaches the subscriber through that call, because
 * this method emits nothing itself.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class CabinetConfigFetcher implements ObservableOnSubscribe<GatewayBean> {
        final CabinetConfigActivity activity;
        final Context context;

        CabinetConfigFetcher(CabinetConfigActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void subscribe(ObservableEmitter<GatewayBean> observableEmitter) {
            StationBean station = StationSession.getInstance().getStation();
            // If the session has no station, or the station has a null or empty ID, stationID ends
            // up as an empty string. The key is therefore sent as "" and never as null.
            String stationID = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("stationId", stationID);
            // With station "S1" the body is {"stationId":"S1","userData":3}. Key order follows the
            // HashMap, not the order of the put calls.
            map.put("userData", 3);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->" + "string=" + json);
            ProjectService localService = new ProjectService();
            // 1401, 1 and 0 are passed through unchanged alongside the JSON.
            localService.reportProgress(context, observableEmitter, 1401, 1, json, 0);
        }
    }
