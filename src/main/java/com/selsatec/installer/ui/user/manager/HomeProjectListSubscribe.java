/*
 * Requests the current user's project list. The session user name, seq 1, num 1000000 and userData
 * 0 are serialized to JSON, logged, and sent with the emitter through
 * ProjectService.reportProgress under code 2008.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class HomeProjectListSubscribe implements ObservableOnSubscribe<ProjectBeanJson> {
    private final HomeListActivity activity;
    private final Context context;

    HomeProjectListSubscribe(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            UserSession helper = UserSession.getInstance();
            // The session user name is sent under the key userId.
            String userID = helper.getUserName();
            paramsMap.put("userId", userID);
            paramsMap.put("seq", 1);
            paramsMap.put("num", 1000000);
            paramsMap.put("userData", 0);
            Gson gson = new Gson();
            // Gson writes the map in HashMap order, so key order in the logged string is not
            // fixed.
            String string = gson.toJson(paramsMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
            new ProjectService().reportProgress(context, e, 2008,
                    1, string, 0);
        } catch (Exception ex) {
            // Errors are printed and then passed to onError, so the subscriber receives a failure
            // event.
            ex.printStackTrace();
            e.onError(ex);
        }
    }
}
