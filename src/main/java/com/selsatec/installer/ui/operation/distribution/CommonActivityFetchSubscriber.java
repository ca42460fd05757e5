/*
 * On subscription, calls DeviceRequestService.reportStatus with request code 1031 and hands it the
 * emitter, so the service delivers the result code. The call carries the session's station,
 * MDCommonActivity's electric device, its picked time and its unit type.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.DeviceRequestService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CommonActivityFetchSubscriber implements ObservableOnSubscribe<Integer> {
    final MDCommonActivity activity;

    CommonActivityFetchSubscriber(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A missing station is sent as "", and a missing device as serial "" with address -1.
        StationBean stationBean = StationSession.getInstance().getStation();
        DeviceRequestService deviceRequestService = new DeviceRequestService();
        deviceRequestService.reportStatus(
                activity.context,
                emitter,
                1031,
                stationBean == null ? "" : stationBean.getStationID(),
                activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
                activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(),
                activity.timePickedEntity,
                activity.unitType
        );
    }
}
