/*
 * Supplies the body of an RxJava Observable: it sends request 1020 through DeviceRequestService
 * with the activity's station id and the MD5 digest of the given text, and hands over the emitter
 * for the result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import mivania.libdialog.dialog.util.MD5Util;

class Md5Subscriber implements ObservableOnSubscribe<Integer> {
    final MDCommonActivity activity;
    final String text;

    Md5Subscriber(MDCommonActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> s) {
        // getBytes uses the platform default charset, so for non-ASCII text the digest depends on
        // that charset.
        new DeviceRequestService().reportStatus(activity.context, s, 1020, activity.stationId, MD5Util.getMessageDigest(text.getBytes()));
    }
}
