/*
 * Passes each reply, whatever its marker, to PowerQualityParser with the stored context, drops the
 * parser's return value, and emits only the feedback code before completing the emitter.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.PowerQualityParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class GeneralCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    GeneralCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        PowerQualityParser.getInstance().parse(context, marker, data, msg);
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
