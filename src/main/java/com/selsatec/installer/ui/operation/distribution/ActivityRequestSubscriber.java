/*
 * When subscribed, sends a status report with request code 1096 through DeviceRequestService and
 * hands over the emitter for the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ActivityRequestSubscriber implements ObservableOnSubscribe<Integer> {
  final MDCommonActivity activity;

  ActivityRequestSubscriber(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    // The catch only prints the stack trace and emits nothing itself.
    try {
      StationBean station = StationSession.getInstance().getStation();

      // With no session station, the activity's own stationId is used instead of an empty string.
      // A missing electric bean gives an empty serial and address -1.
      new DeviceRequestService().reportStatus(activity.context, e, 1096, station == null ? activity.stationId : station.getStationID(),
          activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
          activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(), 5);
    } catch (Exception e1) {
      e1.printStackTrace();
    }

  }
}
