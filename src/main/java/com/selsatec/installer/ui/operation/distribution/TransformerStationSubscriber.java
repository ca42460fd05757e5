/*
 * Emits the result of a reportUpdate request with code 1070 for the selected transformer meter.
 * The station id comes from the StationSession singleton, and the serial number, address and
 * protocol type come from the activity's electricBean.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Requests data for the selected transformer meter of the current station.
 */
class TransformerStationSubscriber implements ObservableOnSubscribe<Integer> {
    TransformerStationSubscriber(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationSession session = StationSession.getInstance();
        // Neither the station nor electricBean is null-checked here, unlike
        // TransformerCommandSubscriber's fallbacks, so both must be set before subscribing.
        StationBean station = session.getStation();
        new DeviceRequestService().reportUpdate(activity.context, emitter, 1070,
                station.getStationID(),
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                activity.electricBean.getElectricProtocolType());
    }

    final MDTransformerActivity activity;
}
