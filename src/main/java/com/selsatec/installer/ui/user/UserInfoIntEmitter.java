/*
 * Emits the value it was built with once and then completes, so a fixed result can run through the
 * same observer chain.
 */
package com.selsatec.installer.ui.user;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UserInfoIntEmitter implements ObservableOnSubscribe<Integer> {
    final UserInfoActivity activity;
    final int value;

    UserInfoIntEmitter(UserInfoActivity internalActivity, int internalValue) {
        this.activity = internalActivity;
        this.value = internalValue;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        emitter.onNext(value);
        emitter.onComplete();
    }
}
