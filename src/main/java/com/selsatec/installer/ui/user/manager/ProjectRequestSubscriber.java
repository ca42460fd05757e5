/*
 * Builds a JSON request body and passes it with the emitter to ProjectService.reportProgress under
 * command 2029. The body carries a fixed id string, a type of 1 and a userData of 0, and it is
 * logged before sending.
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

class ProjectRequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    final ProjectEditActivity activity;
    final Context context;

    ProjectRequestSubscriber(ProjectEditActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        String station = "440306";
        // The same stationIndex goes into the body as userData and to reportProgress as the last
        // argument, so both carry 0.
        int stationIndex = 0;
        // Gson writes a HashMap in its iteration order, so the order of keys in the logged and
        // sent JSON is not fixed.
        HashMap<String, Object> jMap = new HashMap();
        jMap.put("id", station);
        jMap.put("type", 1);
        jMap.put("userData", stationIndex);
        Gson json = new Gson();
        String string = json.toJson(jMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);

        new ProjectService().reportProgress(context, emitter, 2029, 1, string, stationIndex);
    }
}
