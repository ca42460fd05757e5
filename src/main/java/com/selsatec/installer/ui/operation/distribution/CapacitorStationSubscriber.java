/*
 * Emits the result of a reportUpdate request with code 1070 for the selected capacitor meter. The
 * station id comes from the StationSession singleton, and the serial number, address and protocol
 * type come from electricBean.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Requests data for the selected capacitor meter of the current station.
 */
class CapacitorStationSubscriber implements ObservableOnSubscribe<Integer> {
    CapacitorStationSubscriber(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationSession session = StationSession.getInstance();
        // Neither the station nor electricBean is null-checked here, unlike in
        // CapacitorQuerySubscriber, so both must be set before this subscriber runs.
        StationBean station = session.getStation();
        new DeviceRequestService().reportUpdate(activity.context, emitter, 1070,
                station.getStationID(),
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                activity.electricBean.getElectricProtocolType());
    }

    final MDCapacitorActivity activity;
}
