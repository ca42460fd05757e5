/*
 * When subscribed, calls ProjectService.reportStation with code 1028, the value 2 and the
 * activity's stationBean, which is read at subscription time.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationQueryEmitter implements ObservableOnSubscribe<Integer> {
    final StationPropertyActivity activity;

    StationQueryEmitter(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        new ProjectService().reportStation(activity.context, emitter, 1028, 2, activity.stationBean);
    }
}
