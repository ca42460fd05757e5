/*
 * Requests the manufacturer list for the group of the latest project of type 2 stored in
 * ProjectDbHelper. It serializes the group id and a fixed userData of 8888 with Gson. It then
 * passes the JSON and the emitter to ProjectService.reportProgress, which emits the reply. There
 * is no catch here, so an exception thrown inside subscribe is routed by Observable.create to
 * onError.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.TextUtils;

import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ManufacturerSource implements ObservableOnSubscribe<ManufacturerBean> {
    final DeviceManagerActivity activity;

    ManufacturerSource(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<ManufacturerBean> emitter) {
        ProjectDbHelper projectDbHelper = ProjectDbHelper.getInstance(activity.context);

        ProjectBean lastProject = projectDbHelper.findLastByType(2);

        // With no stored project the request sends "0"; a project with an empty group id sends "".
        String groupId = lastProject == null ? "0" : lastProject.getGroupID();

        if (TextUtils.isEmpty(groupId)) {
            groupId = "";
        }

        Map<String, Object> map = new HashMap();

        map.put("groupId", groupId);

        map.put("userData", 8888);

        Gson json = new Gson();

        String param1 = json.toJson(map);

        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + param1);

        ProjectService service = new ProjectService();

        service.reportProgress(activity.context, emitter, 1232,
                1, param1, 0);
    }
}
