/*
 * Reply handler used by ProjectService.reportProject. handleData emits the second integer argument
 * as the result and completes the emitter, without reading the payload bytes or text.
 */
package com.selsatec.installer.service.callback;

import com.selsatec.installer.service.ByteDataHandler;

import io.reactivex.ObservableEmitter;

class ProjectSendCallback extends ByteDataHandler {

    final ProjectService owner;
    final ObservableEmitter emitter;

    ProjectSendCallback(ProjectService owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int code, int result, int length, byte[] data, String extra) {
        emitter.onNext(result);
        emitter.onComplete();
    }
}
