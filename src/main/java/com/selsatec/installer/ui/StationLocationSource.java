/*
 * Builds and submits a station request when an observable is subscribed. It puts the current
 * session's user name under userId in a one-entry map, serializes the map to JSON, logs it, and
 * passes the emitter to ProjectService.reportProgress, so the emitted beans come from that call.
 * If any step throws synchronously, the catch block emits a bean with result -1112 and the
 * localized data-exception text, then completes. Subscribers therefore receive a value instead of
 * an error.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.GroupProjectStationBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationLocationSource implements ObservableOnSubscribe<GroupProjectStationBean> {

    final StationLocationOffLineActivity activity;
    final Context context;

    StationLocationSource(StationLocationOffLineActivity activity, Context context) {

        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<GroupProjectStationBean> emitter) {

        try {

            Map<String, String> maps = new HashMap<String, String>();

            UserSession session = UserSession.getInstance();

            maps.put("userId", session.getUserName());
            // For a user name n, the JSON is {"userId":"n"}.
            String json = new Gson().toJson(maps);

            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

            ProjectService projectService = new ProjectService();

            projectService.reportProgress(context, emitter, 1400, 1, json, 0);

        } catch (Exception e) {

            e.printStackTrace();

            GroupProjectStationBean bean = new GroupProjectStationBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_exception);

            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
