/*
 * When subscribed, calls AlertService.reportNotice with the activity's appContext, the emitter,
 * code 1016 and the fixed string "admin"; subscribers get whatever that call emits.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.AlertService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectPropertyLoader implements ObservableOnSubscribe<Integer> {
    final ProjectPropertyActivity activity;


    ProjectPropertyLoader(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        new AlertService().reportNotice(activity.appContext, emitter, 1016, "admin");
    }
}
