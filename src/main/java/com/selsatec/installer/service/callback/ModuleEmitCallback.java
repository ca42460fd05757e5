/*
 * Handles time-range replies for TimePickerServiceImpl: the reply goes to ModuleAnalysisParser,
 * then resultCode is emitted and the stream completed; errorCode is not passed on.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.ModuleAnalysisParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ModuleEmitCallback extends ByteDataHandler {
    final Context context;
    final ObservableEmitter emitter;

    ModuleEmitCallback(Context context, ObservableEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int what, int resultCode, int errorCode, byte[] data, String json) {
        ModuleAnalysisParser.getInstance().parseResponse(context, what, data, json);

        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
