/*
 * Builds and sends the cabinet request. It reads the current station from StationSession and the
 * cabinet number from the activity, packs them as JSON and passes the emitter to
 * ProjectService.reportProgress with request code 1296, which delivers the reply. If building or
 * sending throws, it emits one fallback ResultJsonBean and completes, so this step reports failure
 * as a value rather than an error.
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

class CabinetConfigSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    private final CabinetConfigActivity activity;
    private final Context context;

    CabinetConfigSubscriber(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean stationBean = StationSession.getInstance().getStation();
            // A missing station, or one with an empty ID, is sent as an empty stationId.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            // A missing cabinet sends "-1" as boxId, while a cabinet with an empty number sends an
            // empty string.
            String boxId = activity.cabinet == null ? "-1" : activity.cabinet.getCabinetNumber();
            if (TextUtils.isEmpty(boxId)) boxId = "";
            params.put("stationId", stationId);
            params.put("boxId", boxId);
            params.put("userData", 0);
            String json = new Gson().toJson(params);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, emitter, 1296, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the same -1112 code and fail_to_request text as CabinetConfigErrorMapper, so
            // both failure paths look alike downstream.
            ResultJsonBean de = new ResultJsonBean();
            de.result = -1112;
            de.desc = context.getString(R.string.fail_to_request);
            emitter.onNext(de);
            emitter.onComplete();
        }
    }
}
