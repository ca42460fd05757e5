/*
 * Observable source that passes its emitter to ConnectionService.reportResult with request code
 * 1024, the account, the password hash and phoneText as an int. Non-numeric phoneText makes
 * parseInt throw, and Observable.create delivers that to onError.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class PasswordCheckSource implements ObservableOnSubscribe<Integer> {
    final PasswordActivity activity;

    PasswordCheckSource(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new ConnectionService().reportResult(activity.context, e, 1024, activity.account, activity.passwordHash, Integer.parseInt(activity.phoneText));
    }
}
