/*
 * Sends one server reply to the cache parser its marker selects, then reports the reply's feedback
 * code on the RxJava emitter and completes it. Each instance therefore finishes its emitter on the
 * first reply it handles.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.e.base.StationHelper;
import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

/**
 * Reply handler of AlertService. Project tree replies (1011, 1016) go to ProjectParser and station
 * list replies (1015) to StationHelper before the result code is emitted; any other reply (1040)
 * only reports its result code.
 */
class AlertResultCallback extends ByteDataHandler {
    final AlertService owner;
    final Context context;
    final ObservableEmitter emitter;

    AlertResultCallback(AlertService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // The marker only chooses the parser. The context, marker, data and msg reach the parser
        // unchanged.
        switch (marker) {
            case 1011:
            case 1016:
                ProjectParser.getInstance().parse(this.context, marker, data, msg);
                break;
            case 1015:
                StationHelper.getInstance().parse(this.context, marker, data, msg);
                break;
            default:
                break;
        }
        // Parsing runs before onNext, so a subscriber that reacts to the code can already read the
        // updated cache. The extra argument is not used.
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
