/*
 * Observable source for request code 1008 that passes ConnectionService.reportError the emitter
 * and the current text of the activity's input field, read at the moment subscribe runs.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class PasswordTextSource implements ObservableOnSubscribe<Integer> {
    final PasswordActivity activity;

    PasswordTextSource(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new ConnectionService().reportError(this.activity.context, e, 1008, this.activity.inputField.getText().toString());
    }
}
