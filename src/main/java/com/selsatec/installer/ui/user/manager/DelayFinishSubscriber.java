/*
 * Emits a single 0 and completes as soon as it is subscribed. The delay value is only written to
 * the log.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DelayFinishSubscriber implements ObservableOnSubscribe<Integer> {
    final GroupUserSearchActivity activity;
    final long delay;

    DelayFinishSubscriber(GroupUserSearchActivity activity, long j) {
        this.activity = activity;
        this.delay = j;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
        Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + this.delay);
        // The null check guards only the emit; with no emitter, nothing is sent.
        if (observableEmitter != null) {
            observableEmitter.onNext(Integer.valueOf(0));
            observableEmitter.onComplete();
        }
    }
}
