/*
 * Sends the menu list request built from the current station and, for pager type 1, the activity's
 * user. Pager type 1 uses request 1318 and adds the userId and able 0; any other pager type uses
 * 1316 with the station only. Both requests carry type 2 and userData 3.
 * ProjectService.reportProgress receives the emitter and delivers the reply.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class MenuSettingSubscriber implements ObservableOnSubscribe<MenuBean> {
    private final MenuSettingActivity activity;

    private final Context context;

    MenuSettingSubscriber(MenuSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MenuBean> emitter) {
        StationBean stationBean = StationSession.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        if (TextUtils.isEmpty(stationId)) stationId = "";
        // A null user or an empty user ID becomes "".
        String userId = activity.userBean == null ? "" : activity.userBean.getUserID();
        if (TextUtils.isEmpty(userId)) userId = "";
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("type", 2);
        // Any pagerType other than 1, including 0, keeps the default request 1316.
        int reqType = 1316;
        if (activity.pagerType == 1) {
            reqType = 1318;
            params.put("userId", userId);
            params.put("able", 0);
        }
        params.put("userData", 3);
        String json = new Gson().toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(context, emitter, reqType, 1, json, 0);
    }

}
