/*
 * Reply handler used by ProjectService.reportStation. handleData emits the second integer argument
 * and completes the emitter; the reply bytes and text are not read.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class StationSendCallback extends ByteDataHandler {

    final ProjectService owner;
    final ObservableEmitter emitter;

    StationSendCallback(ProjectService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int code, int result, int length, byte[] data, String extra) {
        emitter.onNext(result);
        emitter.onComplete();
    }
}
