/*
 * When subscribed, queries ProjectService under request code 1055 for the current session station,
 * emitting the Integer result that TransformerListObserver reads.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationQuerySubscriber implements ObservableOnSubscribe<Integer> {
  final TransformerListFragment fragment;

  StationQuerySubscriber(TransformerListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    StationBean station = StationSession.getInstance().getStation();
    // With no session station the ID "-1" is sent, not an empty string.
    new ProjectService().reportCode(fragment.context, e, 1055, station == null ? "-1" : station.getStationID(), 0);
  }
}
