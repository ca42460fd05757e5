/*
 * Sends the project form to the server as command 2011. The values are captured in final fields
 * when SaveClickListener builds the subscriber, so edits made later do not reach the request. On
 * subscribe they are put into a map with userData 0, serialized by Gson, logged, and passed with
 * the emitter to ProjectService.reportProgress.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

class ProjectSaveSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    final SaveClickListener owner;
    final String name;
    final String groupId;
    final String projectId;
    final String areaId;
    final int node;
    final String address;
    final String comment;
    final Context context;

    ProjectSaveSubscriber(SaveClickListener owner, String name, String groupId, String projectId,
                          String areaId, int node, String address, String comment, Context context) {
        this.owner = owner;
        this.name = name;
        this.groupId = groupId;
        this.projectId = projectId;
        this.areaId = areaId;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // The same protocolIndex is sent as userData in the body and as the last reportProgress
        // argument, so both are 0.
        int protocolIndex = 0;
        // A null field is left out of the JSON, since Gson drops null map values unless
        // serializeNulls is set; node, an int, is always written.
        HashMap<String, Object> jMap = new HashMap();
        jMap.put("name", name); //项目名称
        jMap.put("groupId", groupId);
        jMap.put("projectId", projectId);
        jMap.put("areaId", areaId);
        jMap.put("node", node);
        jMap.put("address", address);
        jMap.put("comment", comment);
        jMap.put("userData", protocolIndex);
        Gson json = new Gson();
        String string = json.toJson(jMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);

        new ProjectService().reportProgress(context, emitter,
                2011, 1, string, protocolIndex);
    }
}
