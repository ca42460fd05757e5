/*
 * Ends a request with one value: the feedback code of the reply is emitted to the stored emitter,
 * which is then completed, and marker, extra, payload and message play no part.
 */
package com.selsatec.installer.service.callback;

import io.reactivex.ObservableEmitter;

import com.selsatec.installer.service.ByteDataHandler;

class SimpleEmitCallback extends ByteDataHandler {
    final ConnectionService owner;
    final ObservableEmitter emitter;

    SimpleEmitCallback(ConnectionService connectionService, ObservableEmitter emitter) {
        this.owner = connectionService;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
