/*
 * On subscription, calls ProjectService.reportPair with request code 1064 and the emitter. It
 * passes the station id, the device serial and address, and the current unitCode.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TransformerDataSubscriber implements ObservableOnSubscribe<Integer> {
    final MDTransformerActivity activity;

    TransformerDataSubscriber(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean stationBean = StationSession.getInstance().getStation();
        ProjectService projectServiceImpl = new ProjectService();
        // A missing station is sent as "", and a missing device as serial "" with address -1.
        projectServiceImpl.reportPair(
                activity.context,
                emitter,
                1064,
                stationBean == null ? "" : stationBean.getStationID(),
                activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
                activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(),
                activity.unitCode
        );
    }
}
