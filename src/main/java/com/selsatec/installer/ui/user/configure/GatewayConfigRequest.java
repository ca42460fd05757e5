/*
 * Serializes one gateway attribute write into JSON and passes it, with the emitter, to
 * ProjectService.reportProgress. The JSON holds attrId, desc, content, the gateway's product ID
 * and userData 0, and the request type is chosen by the caller.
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

class GatewayConfigRequest implements ObservableOnSubscribe<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final int attrId;
    final String desc;
    final int requestType;
    final String content;
    final Context context;

    GatewayConfigRequest(GatewayConfigureActivity activity, int attrId, String desc, int requestType, String content, Context context) {
        this.activity = activity;
        this.attrId = attrId;
        this.desc = desc;
        this.requestType = requestType;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("attrId", attrId);
            map.put("desc", desc);
            // Without a gateway, the id key is still sent, as "".
            String id = activity.gateway == null ? "" : activity.gateway.getDeviceProductID();
            map.put("id", id);
            map.put("content", content);
            // userData is 0 here, unlike the 3 that the telemetry query sends.
            map.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

            ProjectService projectService = new ProjectService();
            projectService.reportProgress(context, emitter, requestType, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
