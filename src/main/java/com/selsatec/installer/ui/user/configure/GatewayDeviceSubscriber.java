/*
 * Sends the gateway configuration request when subscribed. The gateway's device product id, empty
 * when the bean or id is missing, and a fixed userData of 0 go as JSON with command 1275 to
 * ProjectService.reportProgress. Exceptions are caught and turned into a ResultJsonBean with
 * result -1112 and the timeout text, emitted and then completed, so the subscriber gets one
 * failure reply instead of onError.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关配置
 */
class GatewayDeviceSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    final GatewayCabinetModuleActivity activity;
    final GatewayBean gatewayBean;
    final Context context;

    GatewayDeviceSubscriber(GatewayCabinetModuleActivity activity, GatewayBean gatewayBean, Context context) {
        this.activity = activity;
        this.gatewayBean = gatewayBean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) throws Exception {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            String id = gatewayBean == null ? "" : gatewayBean.getDeviceProductID();
            // A null gateway or an empty id both give "", so devId is always a string.
            jsonMap.put("devId", TextUtils.isEmpty(id) ? "" : id);
            jsonMap.put("userData", 0);
            String json = new Gson().toJson(jsonMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, emitter, 1275, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();

            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_timeout);
            // onNext comes before onComplete, so this path produces exactly one item.
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
