/*
 * Requests cabinet information for the current station with command 1402 when subscribed. The
 * station id comes from the StationSession singleton and becomes an empty string when no station
 * or id is set. A failure inside subscribe does not reach onError. It is turned into a CabinetBean
 * with result -1112 and the timeout text, emitted and then completed, so the observer handles it
 * like any failed reply.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class CabinetInfoSubscriber implements ObservableOnSubscribe<CabinetBean> {

    final CabinetConfigActivity activity;
    final Context context;

    CabinetInfoSubscriber(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CabinetBean> emitter) throws Exception {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            StationBean station = StationSession.getInstance().getStation();
            String id = station == null ? "" : station.getStationID();
            // TextUtils.isEmpty treats null and "" alike, so stationId is always a non-null
            // string.
            jsonMap.put("stationId", TextUtils.isEmpty(id) ? "" : id);
            jsonMap.put("userData", 0);
            String json = new Gson().toJson(jsonMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, emitter, 1402, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();

            CabinetBean bean = new CabinetBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_timeout);
            // onNext comes before onComplete, giving the stream exactly one item on this path.
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
