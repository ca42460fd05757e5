/*
 * Emits the result of a request with code 1088 for the current station's selected capacitor meter.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Requests capacitor meter data; empty values are sent when no station or meter is set.
 */
class CapacitorQuerySubscriber implements ObservableOnSubscribe<Integer> {
    CapacitorQuerySubscriber(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationSession session = StationSession.getInstance();
        StationBean station = session.getStation();
        // Missing values fall back instead of throwing. With no station the id is sent empty, and
        // with no electricBean the serial number is empty and the address is -1. So with neither
        // set the request still goes out with "", "", -1.
        new DeviceRequestService().reportStatus(activity.context, emitter, 1088,
                station != null ? station.getStationID() : "",
                activity.electricBean != null ? activity.electricBean.getElectricSerialNum() : "",
                activity.electricBean != null ? activity.electricBean.getElectricAddress() : -1);
    }

    final MDCapacitorActivity activity;
}
