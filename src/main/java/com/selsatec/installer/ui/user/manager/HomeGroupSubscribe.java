/*
 * Requests the data of one group. The group id and a userData of 0 are serialized to JSON with
 * Gson, logged, and passed with the emitter to ProjectService.reportProgress under code 2010.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class HomeGroupSubscribe implements ObservableOnSubscribe<ProjectBeanJson> {
    private final HomeListActivity activity;
    private final String groupId;
    private final Context context;

    HomeGroupSubscribe(HomeListActivity activity, String groupId, Context context) {
        this.activity = activity;
        this.groupId = groupId;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        // Any exception while building or sending the request is printed and forwarded to the
        // emitter's onError, so the subscriber receives a failure event.
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("groupId", this.groupId);
            paramsMap.put("userData", 0);
            Gson gson = new Gson();
            // Key order in the JSON follows HashMap iteration, not insertion order.
            String string = gson.toJson(paramsMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
            new ProjectService().reportProgress(this.context, e, 2010,
                    1, string, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onError(ex);
        }

    }
}
