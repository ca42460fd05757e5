/*
 * Observable source for request code 1030 that passes the emitter, the account and phoneText
 * parsed as an int to ConnectionService.reportResult. Text beyond the int range, such as
 * 12345678901, makes parseInt throw, which Observable.create turns into onError.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

class PasswordRequestSource implements ObservableOnSubscribe<Integer> {
    final PasswordActivity activity;

    PasswordRequestSource(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new ConnectionService().reportResult(this.activity.context, e, 1030, this.activity.account, Integer.parseInt(this.activity.phoneText));
    }
}
