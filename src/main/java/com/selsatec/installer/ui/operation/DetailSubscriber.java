/*
 * Runs when the detail screen subscribes, passing the emitter and the warnNoteID of
 * activity.alertMessage to AlertService.reportText. alertMessage must be set before subscribing.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.service.callback.AlertService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DetailSubscriber implements ObservableOnSubscribe<Integer> {

    final AlertMessageDetailActivity activity;

    DetailSubscriber(AlertMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        AlertService service = new AlertService();
        service.reportText(activity.context, e, 1040, 1, activity.alertMessage.getWarnNoteID());
    }
}
