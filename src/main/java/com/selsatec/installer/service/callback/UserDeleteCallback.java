/*
 * Reply handler for the reportPair overload that takes data and pos. handleData passes the first
 * integer, bytes and text to ModuleConfigParser, then emits the second integer and completes.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.e.base.ModuleConfigParser;

import io.reactivex.ObservableEmitter;

class UserDeleteCallback extends ByteDataHandler {

    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    UserDeleteCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int station, int position, int cmdType, byte[] bs, String result) {
        ModuleConfigParser.getInstance().parse(context, station, bs, result);
        emitter.onNext(position);
        emitter.onComplete();
    }
}
