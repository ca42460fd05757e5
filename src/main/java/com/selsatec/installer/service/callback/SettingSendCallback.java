/*
 * Reply handler used by ProjectService.reportNotice. handleData first passes the reply's first
 * integer, data bytes and text to StationParser, then emits the second integer and completes.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.e.base.StationParser;

import io.reactivex.ObservableEmitter;

class SettingSendCallback extends ByteDataHandler {

    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    SettingSendCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int code, int result, int length, byte[] data, String extra) {
        // Parsing runs before onNext, so the subscriber is only notified after the parser has
        // returned. The parser's return value is not used.
        StationParser.getInstance()
                .parse(context, code, data, extra);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
