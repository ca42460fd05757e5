/*
 * Requests details of the activity's current station. Its id, or an empty string when there is
 * none, goes into a JSON body with userData 0, which is logged and sent with the emitter through
 * ProjectService.reportProgress under code 2030.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationListSubscribe implements ObservableOnSubscribe<StationBean> {
    private final StationActivity activity;
    private final Context context;

    StationListSubscribe(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationBean> e) throws Exception {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String stationId = "";
        if (activity.station != null) {
            // station is read at subscribe time, so the id is whatever the activity holds when the
            // stream starts.
            stationId = activity.station.getStationID();
        }
        paramsMap.put("stationId", stationId);
        paramsMap.put("userData", 0);
        Gson gson = new Gson();
        String string = gson.toJson(paramsMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
        new ProjectService().reportProgress(this.context, e, 2030, 1, string, 0);
    }
}
