/*
 * Emits a single 0 and completes straight away. The delay is only logged; this source does not
 * wait itself.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LatLngDelaySource implements ObservableOnSubscribe<Integer> {
    final LatLngLocationActivity activity;
    final long delay;

    LatLngDelaySource(LatLngLocationActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + delay);
        // A null emitter returns before emitting, so nothing downstream is called.
        if (e == null) {
            return;
        }
        e.onNext(0);
        e.onComplete();
    }


}
