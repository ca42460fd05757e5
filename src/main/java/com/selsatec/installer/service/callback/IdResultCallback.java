/*
 * Reply handler used by ProjectService.reportText. handleData emits the second integer it receives
 * and completes the emitter, ignoring the data bytes and text.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class IdResultCallback extends ByteDataHandler {

    final ProjectService owner;
    final ObservableEmitter emitter;

    IdResultCallback(ProjectService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int code, int result, int length, byte[] data, String extra) {
        emitter.onNext(result);
        emitter.onComplete();
    }
}
