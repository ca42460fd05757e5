/*
 * Sends command 2023 with a fixed request: type 1, seq 0, num 1000000 and userData 1.
 * ProjectService.reportProgress takes the emitter and delivers the SubentryNameBean reply. If
 * building or sending throws, a bean with result -1112 and the network-request error text is
 * emitted and the stream completes, so the subscriber sees a normal value rather than an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ModuleJsonSubscriber implements ObservableOnSubscribe<SubentryNameBean> {
    final ModuleConfigActivity activity;
    final Context context;

    ModuleJsonSubscriber(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<SubentryNameBean> emitter) {
        try {
            ProjectService projectService = new ProjectService();
            Map<String, Object> map = new HashMap<>();
            // 0x01 and 0x00 are plain ints in the map, so Gson writes them as 1 and 0.
            map.put("type", 0x01);
            map.put("seq", 0x00);
            map.put("num", 1000000);
            map.put("userData", 1);
            String json = new Gson().toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            int commandId = 2023;
            int communicationType = 1;
            projectService.reportProgress(context, emitter, commandId, communicationType, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            SubentryNameBean bean = new SubentryNameBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_network_request);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
