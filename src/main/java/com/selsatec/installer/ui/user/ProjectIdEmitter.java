/*
 * When subscribed, calls AlertService.reportFailure with the station activity's context, the
 * emitter, code 1015 and the project bean's ID, so whatever subscribers receive comes from that
 * call.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.AlertService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectIdEmitter implements ObservableOnSubscribe<Integer> {
    final StationPropertyActivity activity;


    ProjectIdEmitter(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        new AlertService().reportFailure(activity.context, emitter, 1015, activity.projectBean.getProjectID());
    }
}
