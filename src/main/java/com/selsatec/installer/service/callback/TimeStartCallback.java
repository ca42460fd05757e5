/*
 * Handles time-start replies for TimePickerServiceImpl: SubentryRankParser takes the reply first,
 * then resultCode is emitted and the stream completed; errorCode goes nowhere.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.SubentryRankParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class TimeStartCallback extends ByteDataHandler {
    final Context context;
    final ObservableEmitter emitter;

    TimeStartCallback(Context context, ObservableEmitter emitter) {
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
