/*
 * Turns a reply into a single-value completion: handleData leaves marker, extra, payload and
 * message unread, emits only the feedback code to the stored emitter and then completes it.
 */
package com.selsatec.installer.service.callback;

import io.reactivex.ObservableEmitter;

import com.selsatec.installer.service.ByteDataHandler;

class CompleteCallback extends ByteDataHandler {
    final ConnectionService owner;
    final ObservableEmitter emitter;

    CompleteCallback(ConnectionService connectionService, ObservableEmitter emitter) {
        this.owner = connectionService;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
