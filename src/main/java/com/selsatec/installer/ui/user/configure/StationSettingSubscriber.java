/*
 * Sends one station attribute update. The attribute ID, its desc, the content and the current
 * station ID go into a JSON body, which ProjectService.reportProgress sends under the request code
 * given as type; the emitter carries the reply. If building or sending throws, a ResultJsonBean
 * with result -1100 and the fail_to_request text is emitted and the stream completes, so this
 * failure reaches the subscriber as a value.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationSettingSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    private final StationSettingActivity activity;
    private final int attrId;
    private final String desc;
    private final int type;
    private final String content;
    private final Context context;

    StationSettingSubscriber(StationSettingActivity activity, int attrId, String desc, int type, String content, Context context) {
        this.activity = activity;
        this.attrId = attrId;
        this.desc = desc;
        this.type = type;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean stationBean = StationSession.getInstance().getStation();
            // A missing station, or one with an empty ID, is sent as an empty "id".
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            Map<String, Object> params = new HashMap<>();
            params.put("attrId", attrId);
            params.put("desc", desc);
            params.put("id", stationId);
            params.put("content", content);
            params.put("userData", 0);
            String json = new Gson().toJson(params);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            // The request code is not fixed here: the caller's type is passed straight through.
            new ProjectService().reportProgress(context, emitter, type, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean de = new ResultJsonBean();
            // This path uses -1100, unlike the -1112 set by StationSettingErrorMapper2, so the two
            // failures can be told apart by result.
            de.result = -1100;
            de.desc = context.getString(R.string.fail_to_request);
            emitter.onNext(de);
            emitter.onComplete();
        }
    }
}
