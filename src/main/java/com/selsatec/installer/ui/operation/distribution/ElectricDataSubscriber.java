/*
 * When subscribed, requests status through DeviceRequestService with codes 1028 and 66. It uses
 * the activity's stationId, the electric bean's serial and address, and the activity's cmdFlag and
 * operationIndex.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ElectricDataSubscriber implements ObservableOnSubscribe<Integer> {
  final MDCommonActivity activity;

  ElectricDataSubscriber(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    // A null electricBean sends an empty serial and address -1.
    new DeviceRequestService().reportStatus(activity.context, e, 1028, 66, activity.stationId,
        activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
        activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(),
        5, activity.cmdFlag, activity.operationIndex);
  }
}
