/*
 * Sends a change to one menu tree node: the node's code, an enable flag, and either the user ID or
 * a nickname. It uses request 1319 when the activity's pagerType is 1 and 1317 otherwise. The type
 * argument decides where the values come from. Type 1 sends the enable value passed in and the
 * node's own nickname; any other type sends the node's current enable flag and the caller's
 * default nickname.
 */
package com.selsatec.installer.ui.user.configure;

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

class MenuTreeSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    private final MenuSettingActivity activity;
    private final MenuBeanTree tree;
    private final int type;
    private final int enable;
    private final String nickNameDefault;
    private final Context context;

    MenuTreeSubscriber(MenuSettingActivity activity, MenuBeanTree tree, int type, int enable, String nickNameDefault, Context context) {
        this.activity = activity;
        this.tree = tree;
        this.type = type;
        this.enable = enable;
        this.nickNameDefault = nickNameDefault;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean stationBean = StationSession.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        if (TextUtils.isEmpty(stationId)) stationId = "";
        String userId = activity.userBean == null ? "" : activity.userBean.getUserID();
        if (TextUtils.isEmpty(userId)) userId = "";
        String nickName = tree == null ? "" : tree.getNickName();
        if (TextUtils.isEmpty(nickName)) nickName = "";
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        // A null tree sends code 0, and with a type other than 1 it also sends enable 0.
        params.put("code", tree == null ? 0L : tree.getCode());
        // Example: type 1 with enable 1 sends 1 whatever the node holds, while type 2 sends
        // tree.getEnable().
        params.put("enable", type == 1 ? enable : (tree == null ? 0L : tree.getEnable()));
        int reqType;
        // The nickname goes only with request 1317; request 1319 carries the userId instead.
        if (activity.pagerType == 1) {
            reqType = 1319;
            params.put("userId", userId);
        } else {
            reqType = 1317;
            params.put("nickName", type == 1 ? nickName : nickNameDefault);
        }
        params.put("type", 2);
        params.put("userData", 3);
        String json = new Gson().toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(context, emitter, reqType, 1, json, 0);
    }
}
