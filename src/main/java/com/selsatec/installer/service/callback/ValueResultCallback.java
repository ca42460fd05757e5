/*
 * Reply handler used by ProjectService.reportBytes. handleData emits its second integer argument,
 * p2, and completes the emitter, ignoring the other four arguments.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ValueResultCallback extends ByteDataHandler {

    final ProjectService owner;
    final ObservableEmitter emitter;

    ValueResultCallback(ProjectService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int p1, int p2, int p3, byte[] p4, String p5) {
        emitter.onNext(p2);
        emitter.onComplete();
    }
}
