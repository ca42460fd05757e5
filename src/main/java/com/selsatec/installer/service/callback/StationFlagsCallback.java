/*
 * Decodes the reply to a station flag query or update, then passes its result code to the Rx
 * emitter and finishes the stream after that one value.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.ByteDataHandler;

import org.apache.mina.core.buffer.IoBuffer;

import io.reactivex.ObservableEmitter;

/**
 * Reply handler of StationRequest. A successful 1021 reply (I result, I mask) stores the mask in
 * AppConfig.messageFlags and AppConfig.messageSettingFlags, where MessageSettingActivity reads it;
 * other replies only report their result code.
 */
class StationFlagsCallback extends ByteDataHandler {
    final StationRequest owner;
    final ObservableEmitter emitter;

    StationFlagsCallback(StationRequest owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // Eight bytes cover the leading int and the mask int. A failed or shorter reply leaves
        // both stored flag fields unchanged.
        if (marker == 1021 && feedback == 0 && data != null && data.length >= 8) {
            IoBuffer buffer = IoBuffer.wrap(data);
            // The first int is skipped. Both ints are read in IoBuffer's default big-endian order.
            buffer.getInt();
            int flags = buffer.getInt();
            AppConfig.messageFlags = flags;
            AppConfig.messageSettingFlags = flags;
        }
        // The code is emitted for every marker, failures included, so subscribers must check it
        // themselves.
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
