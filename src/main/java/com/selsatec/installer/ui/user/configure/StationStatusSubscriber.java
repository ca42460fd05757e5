/*
 * Issues request 1022 for the station in the session through ServiceRequestImpl.requestData,
 * passing the emitter along with the station ID.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ServiceRequestImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 请求 1022，站点为空时使用 "-1"
 */
class StationStatusSubscriber implements ObservableOnSubscribe<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    StationStatusSubscriber(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        StationBean bean = StationSession.getInstance().getStation();
        // Only a missing station becomes "-1"; a station whose ID is null or empty is passed as it
        // is, unlike the subscribers that turn empty IDs into "".
        String stationId = bean == null ? "-1" : bean.getStationID();
        new ServiceRequestImpl().requestData(this.context, e, 1022, stationId);
    }
}
