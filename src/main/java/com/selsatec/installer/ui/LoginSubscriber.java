/*
 * On subscription, wipes the local project and station tables, builds a JSON login request from
 * the session's user name and password, logs a masked copy, and hands the emitter to
 * ConnectionService.reportItem so the result reaches subscribers.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class LoginSubscriber implements ObservableOnSubscribe<LoginBean> {

    final LoginActivity activity;
    final UserSession credentials;
    final Context context;

    LoginSubscriber(LoginActivity activity, Context context, UserSession credentials) {
        this.activity = activity;
        this.context = context;
        this.credentials = credentials;
    }

    @Override
    public void subscribe(ObservableEmitter<LoginBean> e) {
        // The clears run before the request is sent, so local project and station data are gone
        // even if the login later fails.
        ProjectDbHelper.getInstance(context).clearAll();
        StationManager.getInstance(context).clearStationTable();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", credentials.getUserName());
        map.put("md5", credentials.getPassword());
        map.put("type", 12);
        map.put("auth", 0);
        Gson gson = new Gson();
        String string = gson.toJson(map);
        // 日志中不输出密码
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.put("md5", "***");
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + gson.toJson(logMap));
        new ConnectionService().reportItem(context, e, 1200, 1, credentials, string);
    }
}
