/*
 * Builds the JSON body for a station attribute change from the home list and sends it with the
 * emitter through ProjectService.reportProgress. The body holds attrId, desc, the current station
 * ID, content and userData 0. Unlike ProjectJsonPostSource, an exception is not passed on as an
 * error. Instead it becomes a ResultJsonBean with result -1112 and the parse-error text, which is
 * emitted before completion.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationJsonPostSource implements ObservableOnSubscribe<ResultJsonBean> {

    final HomeListActivity activity;
    final int type;
    final String desc;
    final int code;
    final String content;
    final Context context;

    StationJsonPostSource(HomeListActivity activity, int type, String desc, int code, String content, Context context) {
        this.activity = activity;
        this.type = type;
        this.desc = desc;
        this.code = code;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        try {
            // With no station, or a null or empty station ID, the id sent is an empty string.
            String stationId = activity.station == null ? "" : activity.station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("attrId", type);
            params.put("desc", desc);
            params.put("id", stationId);
            params.put("content", content);
            params.put("userData", 0);
            String json = new Gson().toJson(params);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, e, code, 1, json, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
            // Emitting a failure bean keeps the stream from erroring, so an observer checking the
            // result code gets an ordinary value.
            ResultJsonBean result = new ResultJsonBean();
            result.result = -1112;
            result.desc = context.getString(R.string.error_in_parsing_data);
            e.onNext(result);
            e.onComplete();
        }
    }
}
