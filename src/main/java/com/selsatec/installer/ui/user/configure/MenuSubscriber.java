/*
 * Requests the menu for the station in the session. The body holds stationId, type 2 and userData
 * 3 and goes, with the emitter, to ProjectService.reportProgress under request 1316.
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

/**
 * 请求 1316，获取当前站点的菜单列表
 */
class MenuSubscriber implements ObservableOnSubscribe<MenuBean> {
    final MenuConfigureActivity activity;
    final Context context;

    MenuSubscriber(MenuConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MenuBean> e) {
        StationBean sbBean = StationSession.getInstance().getStation();
        String stationId = sbBean == null ? "" : sbBean.getStationID();
        // A missing station, or a null or empty station ID, becomes an empty stationId, so the
        // request is still sent.
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("type", 2);
        params.put("userData", 3);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        // No catch here, so an exception while building or sending leaves subscribe, and RxJava's
        // create operator passes it to onError.
        new ProjectService().reportProgress(context, e, 1316, 1, json, 0);
    }
}
