/*
 * When subscribed, sends a cancel report through DeviceRequestService under request code 1069 for
 * the session station and the current electric bean. It passes the emitter for the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationElectricSubscriber implements ObservableOnSubscribe<Integer> {
  final MDCommonActivity activity;

  StationElectricSubscriber(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    StationBean station = StationSession.getInstance().getStation();
    // A missing station or bean falls back to empty strings and address -1; the last argument is
    // always 0.
    new DeviceRequestService().reportCancel(activity.context, e, 1069,
        station != null ? station.getStationID() : "",
        activity.electricBean != null ? activity.electricBean.getElectricSerialNum() : "",
        activity.electricBean != null ? activity.electricBean.getElectricAddress() : -1, 0);

  }
}
