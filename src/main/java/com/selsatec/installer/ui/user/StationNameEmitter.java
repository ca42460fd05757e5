/*
 * When subscribed, calls ProjectService.reportFailure with code 1019 and the name given at
 * construction, so later changes to the activity don't alter what is sent.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationNameEmitter implements ObservableOnSubscribe<Integer> {
    final StationPropertyActivity activity;
    final String stationName;


    StationNameEmitter(StationPropertyActivity activity, String stationName) {
        this.activity = activity;
        this.stationName = stationName;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        new ProjectService().reportFailure(activity.context, emitter, 1019, stationName);
    }
}
