/*
 * Feeds replies with marker 7011 into InstallerDataCache and, for every marker, emits the feedback
 * code and completes the emitter; parsing runs first, so the subscriber is notified only after
 * parseResponse has returned for a 7011 reply.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class DeviceUpdateCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    DeviceUpdateCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        if (marker == 7011) {
            InstallerDataCache.getInstance().parseResponse(this.context, marker, data, msg);
        }

        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
