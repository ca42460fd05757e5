/*
 * On subscribe, builds a JSON request from the attribute type, desc, current project ID, content
 * and a userData of 0. It hands the JSON, code and emitter to ProjectService.reportProgress. Any
 * exception while building or sending reaches the emitter as an error.
 */
package com.selsatec.installer.ui.user.manager;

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

class ProjectJsonPostSource implements ObservableOnSubscribe<ResultJsonBean> {

    final ProjectEditActivity activity;
    final int type;
    final String desc;
    final int code;
    final String content;
    final Context context;

    ProjectJsonPostSource(ProjectEditActivity activity, int type, String desc, int code, String content, Context context) {
        this.activity = activity;
        this.type = type;
        this.desc = desc;
        this.code = code;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter e) {
        try {
            // TextUtils.isEmpty is also true for a null ID from getProjectID, so the id sent is
            // never null.
            String projectId = activity.project == null ? "" : activity.project.getProjectID();
            if (TextUtils.isEmpty(projectId)) {
                projectId = "";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("attrId", type);
            params.put("desc", desc);
            params.put("id", projectId);
            params.put("content", content);
            params.put("userData", 0);
            // Gson serialises the HashMap, so key order in the JSON is not fixed; with type 1003
            // the body contains "attrId":1003 among the other keys.
            String json = new Gson().toJson(params);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, e, code, 1, json, 0);
        } catch (Exception ex) {
            // On an exception, the emitter signals onError, which the chain maps to a failure bean.
            ex.printStackTrace();
            e.onError(ex);
        }
    }
}
