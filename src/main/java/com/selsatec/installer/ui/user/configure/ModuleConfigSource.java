/*
 * Requests subentry names for the station held in StationSession. After LocaleUtils.detectLanguage
 * runs, it builds a JSON body with type 3, the station id and userData 3. It hands that body with
 * the emitter to ProjectService.reportProgress, which emits the reply. Any exception is caught and
 * turned into a SubentryNameBean with result -1112 and the SocketError text, emitted and then
 * completed; this is the same bean ModuleErrorToSubentryName produces for stream errors.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.LocaleUtils;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ModuleConfigSource implements ObservableOnSubscribe<SubentryNameBean> {
    final ModuleConfigActivity activity;
    final Context context;

    ModuleConfigSource(ModuleConfigActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<SubentryNameBean> emitter) {
        try {
            LocaleUtils.detectLanguage(context);

            StationBean stationBean = StationSession.getInstance().getStation();

            Map<String, Object> map = new HashMap();

            map.put("type", 3);

            // Without a station the id is sent as an empty string.
            String stationId = stationBean == null ? "" : stationBean.getStationID();

            map.put("id", stationId);

            map.put("userData", 3);

            Gson json = new Gson();

            String param1 = json.toJson(map);

            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + param1);

            ProjectService service = new ProjectService();

            service.reportProgress(context, emitter, 2049,
                    1, param1, 0);
        } catch (Exception e) {
            e.printStackTrace();

            SubentryNameBean error = new SubentryNameBean();

            error.result = -1112;

            error.desc = this.context.getString(R.string.SocketError);

            // onComplete follows the error item, so the subscriber gets one result and the stream
            // ends normally.
            emitter.onNext(error);

            emitter.onComplete();
        }
    }
}
