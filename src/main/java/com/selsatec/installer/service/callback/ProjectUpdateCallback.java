/*
 * Routes replies with marker 7010 or 7011 into InstallerDataCache with the stored context, leaving
 * other markers unparsed; in every case the feedback code is then emitted and the emitter
 * completed, so the subscriber sees the status only after any cache parsing.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ProjectUpdateCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    ProjectUpdateCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        if (marker == 7010 || marker == 7011) {
            InstallerDataCache.getInstance().parseResponse(this.context, marker, data, msg);
        }

        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
