/*
 * Requests one meter's configuration for ModuleConfigActivity when subscribed. It builds JSON from
 * the current station id, the meter's serial number and its address. It passes that, with the
 * emitter and command 1222, to ProjectService.reportProgress. Unlike the other request classes in
 * this package, it has no try/catch. An exception thrown here leaves subscribe, and
 * Observable.create delivers it to onError, where an error mapper such as ModuleConfigErrorMapper
 * can turn it into a bean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleConfigBean;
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
 * 获取电表配置信息
 */
class ElectricInfoSubscriber implements ObservableOnSubscribe<ModuleConfigBean> {

    final ModuleConfigActivity activity;
    final ElectricBean electricBean;
    final Context context;

    ElectricInfoSubscriber(ModuleConfigActivity activity, ElectricBean electricBean, Context context) {
        this.activity = activity;
        this.electricBean = electricBean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleConfigBean> emitter) throws Exception {
        StationBean station = StationSession.getInstance().getStation();
        Map<String, Object> vMap = new HashMap<>();
        // A missing station or an empty id both become "", so stationId is never null in the JSON.
        String stationId = station == null ? "" : station.getStationID();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }

        String elecSerial = electricBean == null ? "" : electricBean.getElectricSerialNum();

        if (TextUtils.isEmpty(elecSerial)) {
            elecSerial = "";
        }
        vMap.put("stationId", stationId);
        vMap.put("devId", elecSerial);
        // With no meter, addr is -1 and devId is "", but all three keys are still sent.
        vMap.put("addr", electricBean == null ? -1 : electricBean.getElectricAddress());

        String json = new Gson().toJson(vMap);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        // Command 1222 selects the operation, and the emitter goes along so the reply can be
        // delivered into this stream.
        new ProjectService().reportProgress(context, emitter, 1222, 1, json, 0);
    }
}
