/*
 * Overrides three ProjectService report calls. Each one checks its arguments first, then hands the
 * request to the Connection singleton together with a new AlertResultCallback tied to the same
 * emitter. Input that fails the check never reaches Connection; the emitter is answered at once
 * instead.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;

import io.reactivex.ObservableEmitter;

/**
 * ProjectService for the project tree, station list and alarm detail screens. It sends the same
 * bodies, but its replies go to AlertResultCallback, which fills the caches those screens read
 * (ProjectParser for 1011/1016, StationHelper for 1015). reportText sends its sub value and text
 * under the bare command (1040), so the reply handler waits under that number. Each method replies
 * once through the emitter and then completes; -1100 marks rejected input.
 */
public class AlertService extends ProjectService {

    @Override
    public void reportNotice(Context context, ObservableEmitter emitter, int station, String text) {
        // A null emitter cannot be answered, so the call just returns. The text must be non-empty,
        // but any station number, including 0, passes.
        if (null == context || null == emitter || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendNotice(context, station, text,
                new AlertResultCallback(this, context, emitter));
    }

    @Override
    public void reportFailure(Context context, ObservableEmitter emitter, int station, String text) {
        // Unlike reportNotice and reportText, this check also rejects station 0.
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendFailure(context, station, text,
                new AlertResultCallback(this, context, emitter));
    }

    @Override
    public void reportText(Context context, ObservableEmitter emitter, int station, int level, String text) {
        // As in reportNotice, station 0 and any level pass. Only a missing context, emitter or
        // text is refused.
        if ((null == context) || (null == emitter) || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // The level travels with the station and text. The emitter is completed later from the
        // callback, not here.
        Connection.getInstance().sendNoteText(context, station, level, text,
                new AlertResultCallback(this, context, emitter));
    }
}
