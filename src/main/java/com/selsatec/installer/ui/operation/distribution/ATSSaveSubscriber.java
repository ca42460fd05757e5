/*
 * Emits the result of a request with code 1096 carrying the station id, the selected meter's
 * serial number and address, and the activity's current refreshMode.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.DeviceRequestService;

/**
 * Requests ATS data for the selected meter in the current refresh mode.
 */
class ATSSaveSubscriber implements ObservableOnSubscribe<Integer> {
    ATSSaveSubscriber(MDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // electricBean must be set before subscribing, or this call throws inside subscribe.
        new DeviceRequestService().reportStatus(activity.context, emitter, 1096,
                activity.stationId,
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                activity.refreshMode);
    }

    final MDATSActivity activity;
}
