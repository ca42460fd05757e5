/*
 * Supplies the body of an RxJava Observable: it sends request 1098 through DeviceRequestService
 * with the capacitor's serial number, address and station id, and hands over the emitter for the
 * result.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;

import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CapacitorSubscriber implements ObservableOnSubscribe<Integer> {
    final MDCapacitorActivity activity;

    CapacitorSubscriber(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> s) {
        // Missing data falls back to "", -1 and station 0. A non-numeric stationIdText makes
        // parseInt throw, which Observable.create delivers as an error on the stream.
        new DeviceRequestService().reportStatus(activity.context, s, 1098, activity.electricBean != null ? activity.electricBean.getElectricSerialNum() : "", activity.electricBean != null ? activity.electricBean.getElectricAddress() : -1, TextUtils.isEmpty(activity.stationIdText) ? 0 : Integer.parseInt(activity.stationIdText));
    }
}
