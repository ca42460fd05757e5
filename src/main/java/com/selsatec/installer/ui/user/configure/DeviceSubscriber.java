/*
 * Sends request 1274 through ProjectService.reportProgress with a body built from the activity's
 * gateway. devId is the gateway's product ID and userData its electrical type.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class DeviceSubscriber implements ObservableOnSubscribe<DeviceConfigureBean> {
    final DeviceManagerActivity activity;
    final Context context;

    DeviceSubscriber(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DeviceConfigureBean> e) {
        // 按网关的设备 ID 和电气类型请求 1274
        String gid = activity.gateway == null ? "-1" : activity.gateway.getDeviceProductID();
        // Without a gateway, devId is "-1" and userData -1. A gateway whose product ID is null or
        // empty sends an empty devId instead.
        gid = TextUtils.isEmpty(gid) ? "" : gid;
        Map<String, Object> params = new HashMap<>();
        params.put("devId", gid);
        int channelType = activity.gateway == null ? -1 : activity.gateway.getDeviceElecType();
        params.put("userData", channelType);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        // There is no catch here, so an exception while building or sending leaves subscribe, and
        // RxJava's create operator routes it to onError.
        new ProjectService().reportProgress(context, e, 1274, 1, json, 0);
    }
}
