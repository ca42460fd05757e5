/*
 * Finishes the stream opened by ServiceRequestImpl: each reply except marker 1072 is handed to
 * DeviceConfigParser with the stored context, then the feedback code is emitted and the emitter
 * completed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.cache.DeviceConfigParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ConnectCallback extends ByteDataHandler {
    final ServiceRequestImpl owner;
    final Context context;
    final ObservableEmitter emitter;

    ConnectCallback(ServiceRequestImpl owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // Marker 1072 skips parsing but still emits its feedback code and completes.
        if (marker != 1072) {
            DeviceConfigParser.getInstance().parse(context, marker, data, msg);
        }

        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
