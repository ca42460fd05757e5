/*
 * Serializes a module configuration write into JSON and passes it, with the Rx emitter, to
 * ProjectService.reportProgress under the caller's request type. Every request sends attrId,
 * content and userData 0. Only request type 1202 also adds desc, a target id and a seq. Exceptions
 * are printed and sent to the emitter as errors.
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

class ModuleConfigRequest implements ObservableOnSubscribe<ResultJsonBean> {
    final ModuleConfigActivity activity;
    final int attrId;
    final int requestType;
    final String desc;
    final String content;
    final String altContent;
    final Context context;

    ModuleConfigRequest(ModuleConfigActivity activity, int attrId, int requestType, String desc, String content, String altContent, Context context) {
        this.activity = activity;
        this.attrId = attrId;
        this.requestType = requestType;
        this.desc = desc;
        this.content = content;
        this.altContent = altContent;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        //打印JSON
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("attrId", attrId);
            if (requestType == 1202) {
                map.put("desc", desc);
                String idString = "";
                // attrId 22 or 23 targets the station ID of moduleConfig, and any other attrId
                // targets its gateway ID. With no moduleConfig the id stays "".
                if (attrId == 22
                        || attrId == 23) {
                    idString = activity.moduleConfig == null ? idString : activity.moduleConfig.getStationId();
                } else {
                    idString = activity.moduleConfig == null ? idString : activity.moduleConfig.getGatewayId();
                }
                map.put("id", idString);
                //根据地址信息计算
                int seq = activity.moduleConfig == null ? -1 : activity.moduleConfig.getAddress();
                map.put("seq", seq);
            }
            String contentString = content;
            // For attrId 9, altContent replaces content whatever the request type. For example,
            // attrId 9 with content "a" and altContent "b" sends "b".
            if (attrId == 9) {
                contentString = altContent;
            }
            map.put("content", contentString);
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
