/*
 * Emits the account check result: on subscribe it picks the account text and asks a new
 * ConnectionService to report through the emitter with request code 1008.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class RegisterInputSubscriber implements ObservableOnSubscribe<Integer> {
    final RegisterActivity registerActivity;

    RegisterInputSubscriber(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void subscribe(ObservableEmitter e) {
        String account;
        String userNameString = registerActivity.phoneInput.getText().toString();
        // In step 3 the account comes from the account field; in every other step the phone field
        // is used.
        if(registerActivity.nextStep == 3) {
            account = registerActivity.accountInput.getText().toString();
        } else {
            account = registerActivity.phoneInput.getText().toString();
        }
        new ConnectionService().reportError(registerActivity.context, e, 1008, account);
    }
}
