/*
 * Reply handler that emits 0 and completes when a reply arrives, ignoring the result code, command
 * and payload, so its caller learns only that a reply came back.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ZeroCodeCallback extends ByteDataHandler {
    final DeviceRequestService owner;
    final ObservableEmitter emitter;

    ZeroCodeCallback(DeviceRequestService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int command, int resultCode, int extra, byte[] data, String message) {
        emitter.onNext(0);
        emitter.onComplete();
    }
}
