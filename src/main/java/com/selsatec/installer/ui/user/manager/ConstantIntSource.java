/*
 * Observable source that emits the single value given at construction and then completes; every
 * subscription gets the same value.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ConstantIntSource implements ObservableOnSubscribe<Integer> {

    final HomeListActivity activity;
    final int value;

    ConstantIntSource(HomeListActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        e.onNext(value);
        e.onComplete();
    }
}
