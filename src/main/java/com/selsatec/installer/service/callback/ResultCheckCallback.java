/*
 * Checks whether a reply can be parsed and reports the outcome as a code. Marker 7006 goes to
 * InstallerDataCache and its feedback code is emitted as is; other markers go to TransformerParser
 * for 1048 or CurveExistenceParser otherwise, and a null parse result replaces the feedback with
 * -1122. Each path emits once and completes.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.CurveExistenceParser;
import com.selsatec.installer.e.base.TransformerParser;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ResultCheckCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    ResultCheckCallback(ProjectService projectService, Context mContext,
                        ObservableEmitter emitter) {
        this.owner = projectService;
        this.context = mContext;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // 7006 is the only marker whose parse result is not checked.
        if (marker != 7006) {
            // A null parse result is reported as -1122, so the reply's own feedback code is lost
            // in that case.
            // 1048 (power quality) is the station's transformer list, whose tabs read TransformerParser.
            if ((marker == 1048 ? TransformerParser.getInstance().parse(this.context, marker, data, msg)
                    : CurveExistenceParser.getInstance().parseResponse(this.context, marker, data, msg)) != null) {
                // A non-null parse result passes the reply's own feedback code through unchanged,
                // for 1048 and curve replies alike.
                this.emitter.onNext(feedback);
                this.emitter.onComplete();
            } else {
                this.emitter.onNext(-1122);
                this.emitter.onComplete();
            }
        } else {
            InstallerDataCache.getInstance().parseResponse(this.context, marker, data, msg);
            this.emitter.onNext(feedback);
            this.emitter.onComplete();
        }
    }
}
