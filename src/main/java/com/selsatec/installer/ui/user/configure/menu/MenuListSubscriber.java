/*
 * Builds and sends the request that loads the menu tree when the observable is subscribed. It
 * reads the station from StationSession and the user, tab position and pager type from the
 * fragment. It puts them in a map, serializes the map to JSON with Gson and passes the emitter to
 * ProjectService.reportProgress, which is left to deliver the reply. Pager type 1 selects request
 * code 1318 and adds the user id and an able flag of 0; any other pager type uses 1316.
 */
package com.selsatec.installer.ui.user.configure.menu;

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

class MenuListSubscriber implements ObservableOnSubscribe<MenuBean> {

    final MenuTreeFragment fragment;
    final Context context;

    MenuListSubscriber(MenuTreeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MenuBean> emitter) {
        StationBean station = StationSession.getInstance().getStation();
        // A missing station and an empty id both end up as an empty string, so the JSON always
        // carries a stationId key.
        String stationId = station == null ? "" : station.getStationID();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }

        String userID = this.fragment.user == null ? "" : this.fragment.user.getUserID();
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        // Tab position 0 sends type 1 and any other position sends type 2.
        params.put("type", this.fragment.position != 0 ? 2 : 1);
        int requestCode = 1316;
        // Only the per-user pager sends userId, so the user id read above goes into the request
        // only when pagerType is 1.
        if (this.fragment.pagerType == 1) {
            requestCode = 1318;
            params.put("userId", userID);
            params.put("able", 0);
        }

        params.put("userData", 3);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        ProjectService service = new ProjectService();
        service.reportProgress(this.context, emitter, requestCode, 1, json, 0);
    }
}
