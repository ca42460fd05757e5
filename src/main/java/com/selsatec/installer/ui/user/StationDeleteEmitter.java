/*
 * When subscribed, calls ProjectService.reportStation with code 1028, the value 103 and the
 * activity's stationBean as it is at subscription time; StationQueryEmitter makes the same call
 * with 2 in place of 103.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationDeleteEmitter implements ObservableOnSubscribe<Integer> {
    final StationPropertyActivity activity;

    StationDeleteEmitter(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        new ProjectService().reportStation(activity.context, emitter, 1028, 103, activity.stationBean);
    }
}
