/*
 * Emits a single 0 and completes as soon as it is subscribed, after logging the delay it was
 * given; delayMillis appears only in that log line.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DelayFinishSubscribe implements ObservableOnSubscribe<Integer> {

    private final DeviceManagerActivity activity;
    private final long delayMillis;

    DelayFinishSubscribe(DeviceManagerActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + delayMillis);
        // A null emitter produces no emission at all, only the log line.
        if (e != null) {
            e.onNext(0);
            e.onComplete();
        }
    }
}
