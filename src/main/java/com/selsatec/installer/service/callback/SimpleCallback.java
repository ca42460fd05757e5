/*
 * Emits the reply's feedback code to the stored emitter and completes it, with the same outcome
 * whatever the marker or payload, so a feedback of -1 reaches the subscriber as -1.
 */
package com.selsatec.installer.service.callback;

import io.reactivex.ObservableEmitter;

import com.selsatec.installer.service.ByteDataHandler;

class SimpleCallback extends ByteDataHandler {
    final ConnectionService owner;
    final ObservableEmitter emitter;

    SimpleCallback(ConnectionService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        int dataLen = 0;
        if (feedback != -1 && data != null) {
            dataLen = data.length;
        }

        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
