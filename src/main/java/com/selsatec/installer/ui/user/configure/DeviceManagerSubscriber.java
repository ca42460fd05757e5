/*
 * Builds the body for request 1403 from the station in the session and passes it, with the
 * emitter, to ProjectService.reportProgress. If anything in that throws, it emits an ElectricBean
 * with result -1112 and the request-error text and then completes the emitter. Subscribers
 * therefore receive a result bean rather than an error signal.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求 1403，失败时发送错误结果
 */
class DeviceManagerSubscriber implements ObservableOnSubscribe<ElectricBean> {
    final DeviceManagerActivity activity;
    final Context context;

    DeviceManagerSubscriber(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> e) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean b = StationSession.getInstance().getStation();
            // A missing station, or a null or empty station ID, still sends the request, with
            // stationId as an empty string beside userData 0.
            String stationId = b == null ? "" : b.getStationID();
            params.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            params.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(params);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, e, 1403, 1, json, 0);
        } catch (Exception ee) {
            ee.printStackTrace();
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.service_request_error);
            e.onNext(bean);
            e.onComplete();
        }
    }
}
