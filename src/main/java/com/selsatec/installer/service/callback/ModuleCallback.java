/*
 * Holds the context and emitter fixed at construction, and each instance ends its stream on its
 * first reply. The parser runs before the emit, so its state is updated before subscribers receive
 * the code.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.TransformerParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

/**
 * Parses the reply through TransformerParser.getInstance(), then emits resultCode and completes.
 * errorCode is not forwarded.
 */
class ModuleCallback extends ByteDataHandler {
    final Context context;
    final ObservableEmitter emitter;

    ModuleCallback(Context context, ObservableEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int what, int resultCode, int errorCode, byte[] data, String json) {
        TransformerParser.getInstance().parse(context, what, data, json);
        //emit
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
