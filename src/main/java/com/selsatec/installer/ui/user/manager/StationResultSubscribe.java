/*
 * Sends a station request as JSON through ProjectService.reportProgress under code 2018, with the
 * emitter. The body holds the activity's current station id, or an empty string when no station is
 * set, plus userData 0.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationResultSubscribe implements ObservableOnSubscribe<ResultJsonBean> {
    private final StationActivity activity;
    private final Context context;

    StationResultSubscribe(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) throws Exception {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String stationId = "";
        // Same body as StationListSubscribe; only the code passed to reportProgress differs, 2018
        // here against 2030.
        if (activity.station != null) {
            stationId = activity.station.getStationID();
        }
        paramsMap.put("stationId", stationId);
        paramsMap.put("userData", 0);
        Gson gson = new Gson();
        // The JSON is logged before sending, and key order follows HashMap iteration.
        String string = gson.toJson(paramsMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
        new ProjectService().reportProgress(context, e, 2018, 1, string, 0);
    }
}
