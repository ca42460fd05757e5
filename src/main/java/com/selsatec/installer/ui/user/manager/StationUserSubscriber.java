/*
 * Builds a JSON request from the user id, the current station id and userData 3. It sends the
 * request through ProjectService.reportProgress with request code 2022, and the ResultJsonBean
 * response is emitted.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationUserSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    final ProjectAuthAccountActivity activity;
    final UserBean user;
    final Context context;

    StationUserSubscriber(ProjectAuthAccountActivity activity, UserBean bean, Context context) {
        this.activity = activity;
        this.user = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> observableEmitter) throws Exception {
        String str = "";
        // A null station or an empty station id falls back to an empty string, as does a null user
        // or an empty user id below.
        String str2 = activity.station == null ? str : activity.station.getStationID();
        if (TextUtils.isEmpty(str2)) {
            str2 = str;
        }
        String str3 = user == null ? str : user.getUserID();
        if (!TextUtils.isEmpty(str3)) {
            str = str3;
        }
        Map hashMap = new HashMap();
        hashMap.put("userId", str);
        hashMap.put("stationId", str2);
        // Unlike the request with code 2021, this body carries no auth field.
        hashMap.put("userData", Integer.valueOf(3));
        String string = new Gson().toJson(hashMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
        new ProjectService().reportProgress(context, observableEmitter, 2022, 1, string, 0);
    }
}
