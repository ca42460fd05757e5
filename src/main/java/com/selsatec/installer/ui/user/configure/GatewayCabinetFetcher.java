/*
 * Observable source for the gateway cabinet request. It builds a JSON body from the current
 * station ID and userData 0, then passes that body and the emitter to
 * ProjectService.reportProgress. If anything in that sequence throws, it emits a CabinetBean with
 * result -1112 and the timeout prompt and then completes. The subscriber therefore receives a
 * failure value rather than an error.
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

class GatewayCabinetFetcher implements ObservableOnSubscribe<CabinetBean> {
        final GatewayCabinetModuleActivity activity;
        final Context context;

        GatewayCabinetFetcher(GatewayCabinetModuleActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void subscribe(ObservableEmitter<CabinetBean> emitter) {
            Map<String, Object> map = null;
            try {
                map = new HashMap<String, Object>();
                StationBean station = StationSession.getInstance().getStation();
                // Without a station in the session the body becomes {"stationId":"","userData":0},
                // because a null or empty ID is replaced by "".
                String stationID = station == null ? "" : station.getStationID();
                if (TextUtils.isEmpty(stationID)) {
                    stationID = "";
                }
                map.put("stationId", stationID);
                map.put("userData", 0);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->" + "string=" + json);
                ProjectService localService = new ProjectService();
                // The arguments 1402, 1 and 0 are passed through unchanged; any value the
                // subscriber gets on success arrives through this call.
                localService.reportProgress(context, emitter, 1402, 1, json, 0);
            } catch (Exception e) {
                e.printStackTrace();
                CabinetBean cb = new CabinetBean();
                cb.result = -1112;
                cb.desc = context.getString(R.string.network_error_timeout_prompt);
                emitter.onNext(cb);
                emitter.onComplete();
            }
        }
    }
