/*
 * Sends command 2063 to look up the manufacturer data for one product id. The group id comes from
 * the last project of type 2 in the local project database. It falls back to "0" when no such
 * project exists, and to an empty string when the stored id is empty. It is sent with productId
 * and userData 8888 as Gson JSON, and ProjectService.reportProgress receives the emitter to
 * deliver the reply. No exception is caught here, so RxJava routes anything thrown in subscribe to
 * the chain as an error.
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

// 获取设备模型.
class ManufacturerRequestSubscriber implements ObservableOnSubscribe<ManufacturerBean> {
    final DeviceManagerActivity activity;
    final String productId;

    ManufacturerRequestSubscriber(DeviceManagerActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void subscribe(ObservableEmitter<ManufacturerBean> emitter) {

        Map<String, Object> params = new HashMap<>();
        ProjectDbHelper helper = ProjectDbHelper.getInstance(activity.context);
        ProjectBean projectBean = helper.findLastByType(2);
        String groupId = projectBean == null ? "0" : projectBean.getGroupID();
        if (TextUtils.isEmpty(groupId)) {
            groupId = "";
        }
        params.put("groupId", groupId);
        params.put("productId", productId);
        params.put("userData", 8888);

        String json = new Gson().toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        int commandId = 2063;
        int communicationType = 1;
        new ProjectService().reportProgress(activity.context, emitter, commandId, communicationType, json, 0);

    }
}
