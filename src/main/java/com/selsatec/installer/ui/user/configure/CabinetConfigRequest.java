/*
 * Sends one cabinet setting to the server when the Observable is subscribed. The JSON body carries
 * the attribute id, the description, the activity's current cabinet number, the new content and a
 * fixed userData of 0. It is passed with the caller's command code, and with the emitter, to
 * ProjectService.reportProgress. Any exception raised while building or sending is passed to
 * emitter.onError, so failures take the stream's error path instead of a result bean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class CabinetConfigRequest implements ObservableOnSubscribe<ResultJsonBean> {
    final CabinetConfigActivity activity;
    final int attrId;
    final String desc;
    final int command;
    final String content;
    final Context context;

    CabinetConfigRequest(CabinetConfigActivity activity, int attrId, String desc,
                         int command, String content, Context context) {
        this.activity = activity;
        this.attrId = attrId;
        this.desc = desc;
        this.command = command;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            // Read at subscribe time, so the cabinet loaded in the activity when the request runs
            // is the one addressed, not the one present when the request was built.
            String id = activity.cabinet == null ? "" : activity.cabinet.getCabinetNumber();
            // A missing cabinet or an empty number both become "", so the id key always holds a
            // string.
            id = TextUtils.isEmpty(id) ? "" : id;
            Map<String, Object> jsonMap = new HashMap<>();

            jsonMap.put("attrId", attrId);
            jsonMap.put("desc", desc);
            jsonMap.put("id", id);
            jsonMap.put("content", content);
            jsonMap.put("userData", 0);
            String json = new Gson().toJson(jsonMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            // The caller's command code picks the server operation, and the emitter goes along so
            // the reply can be delivered into this stream.
            new ProjectService().reportProgress(context, emitter, command, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
