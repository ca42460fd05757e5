/*
 * Implements RequestCallback by checking the arguments and handing the request to the Connection
 * singleton with a ConnectCallback that emits and completes on the reply. Both overloads share the
 * same checks; the port overload calls sendCode instead of requestData.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.service.RequestCallback;

import io.reactivex.ObservableEmitter;

public class ServiceRequestImpl implements RequestCallback {

    @Override
    public void requestData(Context context, ObservableEmitter emitter, int staId, String ip) {
        // A null context or emitter, station id 0 or an empty ip ends the request at once: -1100
        // is emitted and completed when an emitter exists, otherwise nothing is signalled.
        if (context == null || emitter == null || staId == 0 || TextUtils.isEmpty(ip)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // The id goes out as the only field; ConnectCallback emits and completes on the reply.
        Connection.getInstance().requestData(context, staId, ip, new ConnectCallback(this, context, emitter));
    }

    @Override
    public void requestData(Context context, ObservableEmitter emitter, int staId, String ip, int port) {
        if (context == null || emitter == null || staId == 0 || TextUtils.isEmpty(ip)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }

        Connection.getInstance().sendCode(context, staId, ip, port,
                new ConnectCallback(this, context, emitter));
    }
}
