/*
 * Emits the result of a reportUpdate request with code 1070 for the selected meter. The station id
 * comes from the StationSession singleton, and the serial number, address and protocol type come
 * from the activity.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

/**
 * Requests data for the selected meter of the current station.
 */
class ATSStationSubscriber implements ObservableOnSubscribe<Integer> {
    ATSStationSubscriber(MDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationSession session = StationSession.getInstance();
        // Both the session station and electricBean must be non-null, since there is no
        // empty-value fallback as in CapacitorQuerySubscriber.
        StationBean station = session.getStation();
        new DeviceRequestService().reportUpdate(activity.context, emitter, 1070,
                station.getStationID(),
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                activity.electricBean.getElectricProtocolType());
    }

    final MDATSActivity activity;
}
