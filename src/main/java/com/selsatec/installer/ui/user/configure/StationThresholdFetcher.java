/*
 * Observable source for the station's threshold and price data. It builds a JSON body with the
 * current station ID and userData -1, then passes the body and the emitter to
 * ProjectService.reportProgress. If building or passing the body throws, the catch emits a
 * ThresholdBean with result -1112 and the timeout prompt and then completes.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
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

class StationThresholdFetcher implements ObservableOnSubscribe<ThresholdBean> {
        final StationSettingActivity activity;
        final Context context;

        StationThresholdFetcher(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void subscribe(ObservableEmitter<ThresholdBean> observableEmitter) {
            try {
                StationBean station = StationSession.getInstance().getStation();
                String stationID = station == null ? "" : station.getStationID();
                // A missing station, or a null or empty ID, is sent as "" rather than null.
                if (TextUtils.isEmpty(stationID)) {
                    stationID = "";
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("stationId", stationID);
                // userData is -1 in this request. Station "S1" gives
                // {"stationId":"S1","userData":-1}.
                map.put("userData", -1);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->" + "string=" + json);
                ProjectService localService = new ProjectService();
                // 2108, 1 and 0 are passed through unchanged alongside the JSON.
                localService.reportProgress(context, observableEmitter, 2108, 1, json, 0);
            } catch (Exception e) {
                e.printStackTrace();
                ThresholdBean thresholdBean = new ThresholdBean();
                thresholdBean.result = -1112;
                thresholdBean.desc = context.getString(R.string.network_error_timeout_prompt);
                // The failure bean goes through onNext rather than onError, so
                // StationThresholdCallback handles it as a non-zero result.
                observableEmitter.onNext(thresholdBean);
                observableEmitter.onComplete();
            }
        }
    }
