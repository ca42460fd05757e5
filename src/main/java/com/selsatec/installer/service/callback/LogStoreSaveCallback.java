/*
 * Handles the reply to a request sent with sendPair: CapacityParser reads the command, payload and
 * message, then the reply's result code is emitted and the stream completed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.CapacityParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class LogStoreSaveCallback extends ByteDataHandler {
    final DeviceRequestService owner;
    final Context context;
    final ObservableEmitter emitter;

    LogStoreSaveCallback(DeviceRequestService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int command, int resultCode, int extra, byte[] data, String message) {
        // Parsing runs first, so it has finished before subscribers receive the code.
        CapacityParser.getInstance().parse(this.context, command, data, message);
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
