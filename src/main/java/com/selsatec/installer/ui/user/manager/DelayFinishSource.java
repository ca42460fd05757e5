/*
 * Observable source that logs its delay field on subscribe and then immediately emits 0 and
 * completes. It does no waiting itself.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DelayFinishSource implements ObservableOnSubscribe<Integer> {

    final ProjectEditActivity activity;
    final long delay;

    DelayFinishSource(ProjectEditActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + delay);
        // With a null emitter, nothing is emitted and the source never completes.
        if (e != null) {
            e.onNext(0);
            e.onComplete();
        }
    }
}
