/*
 * Builds the JSON request for looking up one user by id. It sends the request through
 * ProjectService.reportProgress with request code 2028, and the response arrives on the emitter as
 * a UserBean.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class GroupUserSearchSubscriber implements ObservableOnSubscribe<UserBean> {
    final GroupUserSearchActivity activity;
    final String userId;
    final Context context;

    GroupUserSearchSubscriber(GroupUserSearchActivity activity, String str, Context context) {
        this.activity = activity;
        this.userId = str;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<UserBean> observableEmitter) throws Exception {
        String str = "userId";
        // A null or empty id is sent as an empty string, so the userId key is always present.
        String str2 = TextUtils.isEmpty(this.userId) ? "" : this.userId;
        Map hashMap = new HashMap();
        hashMap.put(str, str2);
        hashMap.put("type", Integer.valueOf(2));
        hashMap.put("userData", Integer.valueOf(3));
        // Gson serializes the map. For example, id "u1" gives the fields userId "u1", type 2 and
        // userData 3; HashMap does not fix their order in the JSON.
        String string = new Gson().toJson(hashMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
        new ProjectService().reportProgress(context, observableEmitter, 2028, 1, string, 0);
    }
}
