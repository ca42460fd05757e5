/*
 * When subscribed, sends an update report with request code 1070 through DeviceRequestService. It
 * passes the emitter so the service can deliver the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ActivityProtocolSubscriber implements ObservableOnSubscribe<Integer> {
  final MDCommonActivity activity;

  ActivityProtocolSubscriber(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    StationBean station = StationSession.getInstance().getStation();
    // A missing session station gives an empty station ID. A missing electric bean gives an empty
    // serial and -1 for both address and protocol type, so the request is still sent.
    new DeviceRequestService().reportUpdate(activity.context, e, 1070,
        station == null ? "" : station.getStationID(), activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
        activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(),
        activity.electricBean == null ? -1 : activity.electricBean.getElectricProtocolType());
  }
}
