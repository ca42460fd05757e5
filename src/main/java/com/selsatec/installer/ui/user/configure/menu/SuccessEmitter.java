/*
 * Emits the single code 0 and completes at once, giving a chain a success signal to start from; it
 * does no work and never reads the fragment.
 */
package com.selsatec.installer.ui.user.configure.menu;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SuccessEmitter implements ObservableOnSubscribe<Integer> {

    final MenuTreeFragment fragment;

    SuccessEmitter(MenuTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        emitter.onNext(0);
        emitter.onComplete();
    }
}
