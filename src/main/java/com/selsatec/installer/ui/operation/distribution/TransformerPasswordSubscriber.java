/*
 * Sends a password check for the transformer screen: the entered text is hashed with MD5 and
 * reported with the station id, and the service emits the result code.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import mivania.libdialog.dialog.util.MD5Util;

/**
 * 后台发送输入内容的MD5摘要进行校验
 **/
class TransformerPasswordSubscriber implements ObservableOnSubscribe<Integer>{
    final MDTransformerActivity activity;
    final String in;

    TransformerPasswordSubscriber(MDTransformerActivity activity, String in){
        this.activity = activity;
        this.in = in;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter){
        // getBytes uses the platform default charset, so for non-ASCII input the digest depends on
        // that encoding.
        new DeviceRequestService()
                .reportStatus(activity.context, emitter, 1020,
                        activity.stationId, MD5Util.getMessageDigest(in.getBytes()));
    }
}
