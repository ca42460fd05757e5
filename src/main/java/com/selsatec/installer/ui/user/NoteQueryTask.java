/*
 * Builds the note query for NoteActivity and starts it through ProjectService. It reads the
 * current station and user from their sessions and puts the activity's paging, type and date range
 * into a map. The map is serialised to JSON with Gson and handed, together with the emitter, to
 * reportProgress, which is responsible for emitting the response. If any of these steps throws,
 * the task instead emits a failure bean with result -1112 and then completes.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.stationconfig.NoteJsonBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class NoteQueryTask implements ObservableOnSubscribe<NoteJsonBean> {

    final NoteActivity activity;
    final Context context;

    NoteQueryTask(NoteActivity activity, Context appContext) {
        this.activity = activity;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter<NoteJsonBean> e) {
        try {
            StationBean station = StationSession.getInstance().getStation();
            // A missing station or a null or empty station ID becomes an empty string, so the id
            // entry is never null for non-user types.
            String station_id = (station == null ? "" : station.getStationID());
            if (TextUtils.isEmpty(station_id)) {
                station_id = "";
            }
            String userName = UserSession.getInstance().getUserName();
            Map<String, Object> qMap = new HashMap<String, Object>();
            /** type 为 3 时 Id 为用户账号 其余为站点ID **/
            qMap.put("id", activity.noteType == 3 ? userName : station_id);
            // pageIndex is the activity's pageNumber, which NoteListCallback advances after each
            // non-empty page, so repeated queries fetch successive pages.
            qMap.put("pageIndex", activity.pageNumber);
            qMap.put("num", activity.pageSize);
            qMap.put("type", activity.noteType);
            qMap.put("startTime", activity.startDate);
            qMap.put("endTime", activity.endDate);
            qMap.put("userData", 0);
            String string = new Gson().toJson(qMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
            // The emitter is passed along, so emitting the result is left to ProjectService; this
            // task emits by itself only on an exception.
            new ProjectService().reportProgress(context, e, 2127,
                    1, string, 0);
        } catch (Exception err) {
            err.printStackTrace();
            NoteJsonBean bean = new NoteJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.prompt28);
            e.onNext(bean);
            e.onComplete();
        }
    }
}
