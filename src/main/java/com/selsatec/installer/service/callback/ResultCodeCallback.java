/*
 * Reply handler that ignores the payload and message, passes the reply's result code to the
 * emitter and completes it, so each handled reply yields one value.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ResultCodeCallback extends ByteDataHandler {
    final DeviceRequestService owner;
    final ObservableEmitter emitter;

    ResultCodeCallback(DeviceRequestService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int command, int resultCode, int extra, byte[] data, String message) {
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
