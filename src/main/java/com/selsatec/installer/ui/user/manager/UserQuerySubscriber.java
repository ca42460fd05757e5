/*
 * Builds the user-info request from the session user name, the current protocol version and a
 * userData of 0. It serializes them with Gson, logs the JSON and sends it as command 2027 through
 * ProjectService.reportProgress with the emitter.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

class UserQuerySubscriber implements ObservableOnSubscribe<UserBean> {
    final HomeListActivity activity;
    final Context context;

    UserQuerySubscriber(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<UserBean> emitter) {
        String userId = UserSession.getInstance().getUserName();
        // A null or empty session name becomes "", so the "userId" key is always present, because
        // Gson would drop a null value.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }

        int protocolIndex = 0;
        HashMap<String, Object> jMap = new HashMap();
        jMap.put("userId", userId);
        // The protocol version is read from the static AbsMinaManager field when the chain is
        // subscribed.
        jMap.put("type", AbsMinaManager.protocolVersion);
        jMap.put("userData", protocolIndex);
        Gson json = new Gson();
        String string = json.toJson(jMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);

        new ProjectService().reportProgress(context, emitter,
                2027, 1, string, protocolIndex);
    }
}
