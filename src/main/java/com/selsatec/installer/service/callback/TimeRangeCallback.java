package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.PredictiveDiagnosisParser;
import com.selsatec.installer.e.base.SubentryRankParser;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

/**
 * Built by TimePickerServiceImpl it does the same parse as TimeStartCallback, but for time-point
 * requests. Built by ProjectService (reportTimePicked, predictive diagnosis) it hands the reply to
 * PredictiveDiagnosisParser instead. Emits resultCode and completes.
 */
class TimeRangeCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    TimeRangeCallback(Context context, ObservableEmitter emitter) {
        this(null, context, emitter);
    }

    TimeRangeCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int what, int resultCode, int errorCode, byte[] data, String json) {
        if (owner != null) {
            PredictiveDiagnosisParser.getInstance().parse(context, what, data, json);
        } else {
            SubentryRankParser.getInstance().parse(context, what, data, json);
        }

        //emit
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
