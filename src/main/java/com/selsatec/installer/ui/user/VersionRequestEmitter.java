/*
 * Sends request 2133 to ask the server for the latest version. It uses a small JSON body, and the
 * reply is delivered through the emitter that VersionResultHandler observes.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class VersionRequestEmitter implements ObservableOnSubscribe<VersionBean> {
    final AboutActivity activity;
    final Context context;

    VersionRequestEmitter(AboutActivity internalActivity, Context internalContext) {
        this.activity = internalActivity;
        this.context = internalContext;
    }

    @Override
    public void subscribe(ObservableEmitter<VersionBean> emitter) {
        // The body holds only type 3 and userData 0.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("type", 3);
        jsonMap.put("userData", 0);
        String userJsonInfo = new Gson().toJson(jsonMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + userJsonInfo);
        // ProjectService gets the emitter, so it emits the VersionBean reply for this request.
        new ProjectService().reportProgress(context, emitter,
                2133, 1, userJsonInfo, 0);
    }
}
