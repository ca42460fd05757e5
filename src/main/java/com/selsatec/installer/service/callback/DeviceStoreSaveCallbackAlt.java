/*
 * Handles the reply to a small-picker time-range request with the same steps as the week-picker
 * handler: StationEnergyParser reads the payload, then the result code is emitted and the stream
 * completed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.StationEnergyParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class DeviceStoreSaveCallbackAlt extends ByteDataHandler {
    final DeviceRequestService owner;
    final Context context;
    final ObservableEmitter emitter;

    DeviceStoreSaveCallbackAlt(DeviceRequestService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int command, int resultCode, int extra, byte[] data, String message) {
        // Parsing comes first, so it is done before subscribers see the code.
        StationEnergyParser.getInstance().parseResponse(this.context, command, data, message);
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
