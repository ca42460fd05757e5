/*
 * Sends request 1121 for the current station through ProjectService.reportFailure, which receives
 * the emitter and produces the Integer result. The station id comes from the StationSession
 * singleton, or "-1" when no station is set. If anything throws, loading is hidden here and the
 * emitter gets -1100 followed by completion.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationIdSubscriber implements ObservableOnSubscribe<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    StationIdSubscriber(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            ProjectService projectService = new ProjectService();

            StationBean station = StationSession.getInstance().getStation();
            String stationId = station == null ? "-1" : station.getStationID();

            // 发送.
            projectService.reportFailure(context, emitter,
                    1121, stationId);
        } catch (Exception e) {
            activity.hideLoading(); // 关闭加载
            e.printStackTrace();
            emitter.onNext(-1100);
            emitter.onComplete();
        }
    }
}
