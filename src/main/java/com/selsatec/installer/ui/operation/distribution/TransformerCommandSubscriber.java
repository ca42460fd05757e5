/*
 * Emits the result of a request with code 1028 that carries the fixed values 66 and 5. It also
 * sends the station id, the selected meter's serial number and address, and the activity's cmdFlag
 * and operationType.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.DeviceRequestService;

/**
 * Subscribes to execute a transformer command operation.
 */
class TransformerCommandSubscriber implements ObservableOnSubscribe<Integer> {
    TransformerCommandSubscriber(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Without a selected meter, the request still goes out with an empty serial number and
        // address -1 rather than failing.
        new DeviceRequestService().reportStatus(activity.context, emitter, 1028, 66,
                activity.stationId,
                activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
                activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(),
                5,
                activity.cmdFlag,
                activity.operationType);
    }

    final MDTransformerActivity activity;
}
