/*
 * Packs the activity's device list into a configuration string and sends it as request 1308
 * through ProjectService.reportProgress, together with the gateway's product ID and an incremented
 * version. The version and the last built configuration live in one-element arrays supplied by the
 * caller. Each subscription therefore raises that shared version, and a failed build falls back to
 * the stored configuration.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class DeviceManagerSubscriber2 implements ObservableOnSubscribe<ResultJsonBean> {
    private final DeviceManagerActivity activity;
    private final DeviceConfigureBean deviceConfig;
    private final int[] versionHolder;
    private final String[] configHolder;
    private final Context context;

    DeviceManagerSubscriber2(DeviceManagerActivity activity, DeviceConfigureBean deviceConfig, int[] versionHolder, String[] configHolder, Context context) {
        this.activity = activity;
        this.deviceConfig = deviceConfig;
        this.versionHolder = versionHolder;
        this.configHolder = configHolder;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // With no gateway, devId is sent as "-1"; a gateway with an empty product ID sends "".
        String devId = activity.gateway == null ? "-1" : activity.gateway.getDeviceProductID();
        if (TextUtils.isEmpty(devId)) devId = "";
        boolean isBuild = ConfigBuilder.buildConfigure(activity.deviceList, deviceConfig);
        // The version rises on every subscription, even when the build fails. For example, a
        // holder at 3 sends version 4 and keeps 4 for the next call.
        versionHolder[0] = versionHolder[0] + 1;
        // If the build returns false, configHolder keeps its previous string and that
        // configuration is sent again.
        if (isBuild) configHolder[0] = deviceConfig.getConfigure();
        String configureBeforeBuild = deviceConfig.getConfigureInit();
        Logger.logInfo(Logger.getCallerTag(), "--打包前-->configure=" + configureBeforeBuild);
        Logger.logInfo(Logger.getCallerTag(), "--打包后-->configure=" + configHolder[0]);
        Map<String, Object> params = new HashMap<>();
        params.put("devId", devId);
        params.put("version", versionHolder[0]);
        params.put("config", configHolder[0]);
        params.put("userData", 0);
        String json = new Gson().toJson(params);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(context, emitter, 1308, 1, json, 0);

    }
}
