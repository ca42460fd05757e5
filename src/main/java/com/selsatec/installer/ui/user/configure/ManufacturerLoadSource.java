/*
 * Requests the manufacturer list for the device manager screen. It takes the group id from the
 * latest project of type 2 in the local project table, falling back to "0" when there is none and
 * to "" when the id is empty. It builds a JSON body with that group id and userData 8888, and
 * passes it with 1232 and the emitter to ProjectService.reportProgress. The reply is a
 * ManufacturerBean, as ManufacturerListObserver expects.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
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

class ManufacturerLoadSource implements ObservableOnSubscribe<ManufacturerBean> {
    final DeviceManagerActivity activity;
    final Context context;

    ManufacturerLoadSource(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ManufacturerBean> e) {
        ProjectDbHelper projectDbHelper = ProjectDbHelper.getInstance(context);
        ProjectBean projectBean = projectDbHelper.findLastByType(2);
        // A missing project gives "0", but a project whose group id is empty gives "", so the two
        // cases send different values.
        String groupId = projectBean == null ? "0" : projectBean.getGroupID();
        groupId = TextUtils.isEmpty(groupId) ? "" : groupId;

        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userData", 8888);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

        ProjectService loginService = new ProjectService();
        // There is no try/catch here, so an exception thrown by the database or the service
        // reaches the subscriber as an error.
        loginService.reportProgress(context, e, 1232, 1, json, 0);
    }
}
