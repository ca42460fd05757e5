/*
 * Submits one setting change. itemId, groupId, type 0 and userData 3, plus name for most codes,
 * are serialized by Gson. The body goes to ProjectService.reportProgress under the request code
 * given at construction.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求码为 2052 时不提交名称
 */
class SettingSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    final StationSettingActivity activity;
    final int itemId;
    final int requestCode;
    final String name;
    final String groupId;
    final Context context;

    SettingSubscriber(StationSettingActivity activity, int itemId, int requestCode, String name, String groupId, Context context) {
        this.activity = activity;
        this.itemId = itemId;
        this.requestCode = requestCode;
        this.name = name;
        this.groupId = groupId;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // For request code 2052 the name key is never put into the map; for every other code the
        // name field is put under it.
        if (requestCode != 2052) {
            params.put("name", name);
        }
        params.put("groupId", groupId);
        params.put("type", 0);
        params.put("userData", 3);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        // The same requestCode that decided whether name is sent is also the request code passed
        // on.
        new ProjectService().reportProgress(context, e, requestCode, 1, json, 0);
    }
}
