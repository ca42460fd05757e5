/*
 * Emits the result of a request with code 1096 for the selected transformer meter. It passes the
 * station id, the serial number, the address and a fixed mode of 5.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.DeviceRequestService;

/**
 * Requests transformer data for the selected meter.
 */
class TransformerSaveSubscriber implements ObservableOnSubscribe<Integer> {
    TransformerSaveSubscriber(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Same call as ATSSaveSubscriber but with the mode pinned to 5 instead of refreshMode.
        // electricBean must be non-null.
        new DeviceRequestService().reportStatus(activity.context, emitter, 1096,
                activity.stationId,
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                5);
    }

    final MDTransformerActivity activity;
}
