package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.SubentryRankParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

/**
 * Does the same parse as TimeStartCallback, but for time-point requests. Emits resultCode and
 * completes.
 */
class TimeRangeCallback extends ByteDataHandler {
    final Context context;
    final ObservableEmitter emitter;

    TimeRangeCallback(Context context, ObservableEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int what, int resultCode, int errorCode, byte[] data, String json) {
        SubentryRankParser.getInstance().parse(context, what, data, json);

        //emit
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
