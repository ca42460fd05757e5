/*
 * Supplies the body of an RxJava Observable: it sends request 1064 through ProjectService with the
 * station id from StationSession, the electric bean's serial number and address, and the
 * activity's unitType.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationSubscriber implements ObservableOnSubscribe<Integer> {
    final MDCommonActivity activity;

    StationSubscriber(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> s) {
        StationBean stationBean = StationSession.getInstance().getStation();
        // A missing station or bean becomes "" or -1. unitType is whatever value the tab listeners
        // set last, so a tab change before fetchElectricData changes this request.
        new ProjectService().reportPair(activity.context, s, 1064, stationBean == null ? "" : stationBean.getStationID(), activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(), activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(), activity.unitType);
    }
}
