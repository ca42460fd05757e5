/*
 * Emits the registration code result: on subscribe it asks a new ConnectionService to report
 * through the emitter, passing the activity's context, request code 1010 and the activity's phone.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class RegisterCodeSubscriber implements ObservableOnSubscribe<Integer> {
    final RegisterActivity registerActivity;

    RegisterCodeSubscriber(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void subscribe(ObservableEmitter e) {
        new ConnectionService().reportResult(registerActivity.context, e, 1010, registerActivity.phone);
    }
}
