/*
 * Completes a reactive request with the reply's feedback code: when a reply reaches handleData,
 * the code is emitted once and the emitter completed, while marker, extra, payload and message are
 * ignored.
 */
package com.selsatec.installer.service.callback;

import io.reactivex.ObservableEmitter;

import com.selsatec.installer.service.ByteDataHandler;

class AckCallback extends ByteDataHandler {
    final ConnectionService owner;
    final ObservableEmitter emitter;

    AckCallback(ConnectionService connectionService, ObservableEmitter emitter) {
        this.owner = connectionService;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
