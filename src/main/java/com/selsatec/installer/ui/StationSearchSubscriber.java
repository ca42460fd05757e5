/*
 * Resolves a station picked on the map page. The JSON is parsed as a SeriesBean, and its station
 * id is matched against the activity's loaded stations; a match is saved in StationSession and
 * emitted. With no match, a StationBean(-1, -1, "-1") is emitted. Any exception emits a bean with
 * result -1112 and the error_code_22 text. Each path emits one item and completes without an
 * error.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.echart.SeriesBean;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationSearchSubscriber implements ObservableOnSubscribe<StationBean> {

    private final StationLocationOffLineActivity activity;
    private final String json;
    private final Context context;


    StationSearchSubscriber(StationLocationOffLineActivity activity, String json, Context context) {
        this.activity = activity;
        this.json = json;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationBean> e) {
        try {
            Gson gson = new Gson();
            SeriesBean bean = gson.fromJson(json, SeriesBean.class);
            // Gson returns null for null or empty JSON, so this call then throws and the catch
            // branch handles it.
            String id = bean.getmStationId();
            Logger.logError(Logger.getCallerTag() , "-->bean=" + bean.getName());
            Logger.logError(Logger.getCallerTag() , "-->bean=" + bean.getAddress());
            Logger.logError(Logger.getCallerTag() , "-->bean=" + id);
            int count = 0;
            StationBean target = null;
            if (activity.stations != null) {
                count = activity.stations.size();
            }
            if (count > 0){
                // The loop does not stop at a match. With duplicate ids, each match overwrites the
                // session and target, so the last matching station is the one kept.
                for (StationBean station : activity.stations){
                    if (station != null){
                        String name = station.getStationID();
                        // An empty id on either side never matches, so stations without an id are
                        // skipped.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)){
                            if (name.equals(id)){
                                StationSession.getInstance().saveStation(station);
                                target = station;
                            }
                        }
                    }
                }
            }

            if (target == null){
                // Emitted when the id is empty, the station list is null or empty, or no station
                // id equals it.
                target = new StationBean(-1,-1,"-1");
            }
            e.onNext(target);
            e.onComplete();
        } catch (Exception ex){
            ex.printStackTrace();
            StationBean result = new StationBean();
            // StationErrorMapper uses the same failure code, but with a different message.
            result.result = -1112;
            result.desc = context.getString(R.string.error_code_22);
            e.onNext(result);
            e.onComplete();
        }
    }
}
