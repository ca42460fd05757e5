/*
 * Observable source that emits the single Integer 0 and then completes, giving a finishing step a
 * plain signal to react to.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CabinetConfigDelayEmitter implements ObservableOnSubscribe<Integer> {
        final CabinetConfigActivity activity;
        final long delay;

        CabinetConfigDelayEmitter(CabinetConfigActivity activity, long delay) {
            this.activity = activity;
            this.delay = delay;
        }

        @Override
        public void subscribe(ObservableEmitter<Integer> e) {
            // delay is used only in this log line, so the value is emitted without any waiting in
            // this method.
            Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + delay);
            // When the emitter is null, nothing is emitted or completed.
            if (e != null) {
                e.onNext(0);
                e.onComplete();
            }
        }
    }
