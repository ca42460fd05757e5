/*
 * When subscribed, reports a pairing of the session station and the held ElectricBean to
 * ProjectService under request code 1077. It passes the emitter for the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ElectricStationSubscriber implements ObservableOnSubscribe<Integer> {
  final DistributionListFragment fragment;
  final ElectricBean electricBean;

  ElectricStationSubscriber(DistributionListFragment fragment, ElectricBean bean) {
    this.fragment = fragment;
    this.electricBean = bean;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    StationBean station = StationSession.getInstance().getStation();
    // A null station gives an empty station ID, and a null bean gives an empty serial and address
    // -1, so the request is made in every case.
    new ProjectService().reportPair(fragment.appContext, e, 1077, station == null ? "" : station.getStationID(),
        electricBean == null ? "" : electricBean.getElectricSerialNum(), electricBean == null ? -1 : electricBean.getElectricAddress());
  }
}
