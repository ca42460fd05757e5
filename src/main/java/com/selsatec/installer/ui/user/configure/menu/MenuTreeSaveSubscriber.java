/*
 * Sends one menu tree node's enable flag and nickname to the server when the observable is
 * subscribed. Mode 1 sends the enable value from the constructor together with the node's current
 * nickname. Any other mode keeps the node's own enable value and sends the nickname passed in.
 * Pager type 1 sends userId under request code 1319 and leaves out the nickname; any other pager
 * type sends nickName under 1317. ProjectService.reportProgress performs the request and is given
 * the emitter.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class MenuTreeSaveSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    final MenuTreeFragment fragment;
    final MenuBeanTree tree;
    final int mode;
    final int enable;
    final String nickName;
    final Context context;

    MenuTreeSaveSubscriber(MenuTreeFragment fragment, MenuBeanTree tree, int mode, int enable, String nickName, Context context) {
        this.fragment = fragment;
        this.tree = tree;
        this.mode = mode;
        this.enable = enable;
        this.nickName = nickName;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean station = StationSession.getInstance().getStation();
        String stationId = station == null ? "" : station.getStationID();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }

        String userID = this.fragment.user == null ? "" : this.fragment.user.getUserID();
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }

        String treeNickName = this.tree == null ? "" : this.tree.getNickName();
        if (TextUtils.isEmpty(treeNickName)) {
            treeNickName = "";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        // A null tree sends code 0 and, outside mode 1, enable 0.
        params.put("code", this.tree == null ? 0L : this.tree.getCode());
        long enableValue;
        // For example, mode 1 with enable 0 sends 0 whatever the node holds, while mode 2 on a
        // node whose enable is 1 sends 1.
        if (this.mode == 1) {
            enableValue = (long)this.enable;
        } else {
            enableValue = this.tree == null ? 0L : this.tree.getEnable();
        }

        params.put("enable", enableValue);
        int requestCode;
        if (this.fragment.pagerType == 1) {
            params.put("userId", userID);
            requestCode = 1319;
        } else {
            // In mode 1 the node's existing nickname is sent again, so only the enable flag
            // changes; otherwise the caller's nickname is sent.
            params.put("nickName", this.mode == 1 ? treeNickName : this.nickName);
            requestCode = 1317;
        }

        // Tab position 0 sends type 1 and any other position sends type 2, the same rule the list
        // request uses.
        params.put("type", this.fragment.position == 0 ? 1 : 2);
        params.put("userData", 3);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        ProjectService service = new ProjectService();
        service.reportProgress(this.context, emitter, requestCode, 1, json, 0);
    }
}
