/*
 * Checks its arguments, then hands the station request to the shared Connection with a
 * StationFlagsCallback bound to the caller's emitter, so the reply's result code arrives on that
 * emitter. Both methods apply identical checks. A failed check never reaches Connection.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;

import io.reactivex.ObservableEmitter;

/**
 * Message settings of a station for the logged-in user (MessageSettingActivity): request reads the
 * bit mask of enabled message types (1021), requestStation writes a new mask (1028 with sub
 * command 110). Each method replies once through the emitter and then completes; -1100 marks
 * rejected input.
 */
public class StationRequest {

    /**
     * Body: S stationId, S userName. The reply's mask is stored by StationFlagsCallback.
     */
    public void request(Context context, ObservableEmitter emitter, int command, String stationId, String userName) {
        // Any bad argument fails fast. For example, an empty userName gives onNext(-1100) followed
        // by onComplete, and no request is sent.
        if (null == context || null == emitter || command == 0 || TextUtils.isEmpty(stationId)
                || TextUtils.isEmpty(userName)) {
            // With a null emitter there is nowhere to report, so the call simply returns.
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendQuery(context, command, stationId, userName,
                new StationFlagsCallback(this, emitter));
    }

    /**
     * Body: I sub, S stationId, S userName, I flags. The handler waits under command + sub + 5000.
     */
    public void requestStation(Context context, ObservableEmitter emitter, int command, int sub,
                               String stationId, String userName, int flags) {
        if (null == context || null == emitter || command == 0 || TextUtils.isEmpty(stationId)
                || TextUtils.isEmpty(userName)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // flags is handed over unchanged as the new mask. sub and command are passed separately,
        // as Connection expects.
        Connection.getInstance().requestStation(context, command, sub, stationId, userName, flags,
                new StationFlagsCallback(this, emitter));
    }
}
