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

    /**
     * As in the delete handler, PredictiveDiagnosisParser handles the reply first, then the second
     * argument is emitted and the stream completes. Without an owner (the two-argument form used
     * for 1047) the reply goes to SubentryRankParser instead.
     */
    @Override
    protected void handleData(int station, int position, int cmdType, byte[] bs, String result) {
        if (owner != null) {
            PredictiveDiagnosisParser.getInstance().parse(context, station, bs, result);
        } else {
            SubentryRankParser.getInstance().parse(context, station, bs, result);
        }
        emitter.onNext(position);
        emitter.onComplete();
    }
}
