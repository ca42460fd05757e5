/*
 * On subscription, calls DeviceRequestService.reportStatus with request code 1031 and the emitter.
 * It passes the station, the transformer's device serial and address, the picked time and the
 * current unitCode.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.DeviceRequestService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TransformerActivitySubscriber implements ObservableOnSubscribe<Integer> {
    final MDTransformerActivity activity;

    TransformerActivitySubscriber(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean stationBean = StationSession.getInstance().getStation();
        DeviceRequestService deviceRequestService = new DeviceRequestService();
        // Station and electricBean are read directly, so both must be set before subscription.
        // unitCode comes from the last tab selection.
        deviceRequestService.reportStatus(
                activity.context,
                emitter,
                1031,
                stationBean.getStationID(),
                activity.electricBean.getElectricSerialNum(),
                activity.electricBean.getElectricAddress(),
                activity.timePickedEntity,
                activity.unitCode
        );
    }
}
