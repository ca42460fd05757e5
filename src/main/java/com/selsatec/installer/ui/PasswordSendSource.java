/*
 * Observable source for request code 1010 that passes the emitter and the activity's phone to
 * ConnectionService.reportResult; phone is read when subscribe runs, not at construction.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class PasswordSendSource implements ObservableOnSubscribe<Integer> {
    final PasswordActivity activity;

    PasswordSendSource(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new ConnectionService().reportResult(this.activity.context, e, 1010, this.activity.phone);
    }
}
