/*
 * Emits the result of a request with code 1020 that carries the activity's station id and the MD5
 * digest of the given text, not the text itself.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.DeviceRequestService;
import mivania.libdialog.dialog.util.MD5Util;

/**
 * Sends the MD5 digest of the given text together with the station id.
 */
class ATSPasswordSubscriber implements ObservableOnSubscribe<Integer> {
    ATSPasswordSubscriber(MDATSActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // it, and a null content throws here.
        new DeviceRequestService().reportStatus(activity.context, emitter, 1020,
                activity.stationId,
                MD5Util.getMessageDigest(content.getBytes()));
    }

    final MDATSActivity activity;
    final String content;
}
