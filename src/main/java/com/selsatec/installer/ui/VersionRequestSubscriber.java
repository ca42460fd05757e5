/*
 * Builds the request body for a version query and hands it, with the emitter, to
 * ProjectService.reportProgress. The body is a JSON map with type 3 and userData 0.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

class VersionRequestSubscriber implements ObservableOnSubscribe<VersionBean> {
    private final Context context;
    private final LoginActivity activity;


    VersionRequestSubscriber(LoginActivity activity , Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<VersionBean> e) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("type", 3);
        maps.put("userData", 0);
        // Example: the map serialises to an object such as {"type":3,"userData":0}; HashMap keeps
        // no key order, so the order may differ.
        String json = new Gson().toJson(maps);
        Logger.logInfo(Logger.getCallerTag(),"--打印JSON_json字符串-->"+"string="+json);
        ProjectService service = new ProjectService();
        // This method neither emits nor completes the stream; both are left to the reportProgress
        // call, which receives the emitter.
        service.reportProgress(context , e , 2133, 1,json,0);
    }
}
