package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.e.base.PredictiveDiagnosisParser;

import io.reactivex.ObservableEmitter;

class TimeRangeCallback extends ByteDataHandler {

    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    TimeRangeCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    /**
     * As in the delete handler, PredictiveDiagnosisParser handles the reply first, then the second
     * argument is emitted and the stream completes.
     */
    @Override
    protected void handleData(int station, int position, int cmdType, byte[] bs, String result) {
        PredictiveDiagnosisParser.getInstance().parse(context, station, bs, result);
        emitter.onNext(position);
        emitter.onComplete();
    }
}
