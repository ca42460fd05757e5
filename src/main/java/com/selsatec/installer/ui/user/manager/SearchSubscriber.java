/*
 * When subscribed, asks ProjectService.reportCode to run request 7024 for the captured station id
 * with a trailing argument 0. It passes the search activity's application context and the emitter,
 * which delivers the results.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ProjectService;

class SearchSubscriber implements ObservableOnSubscribe<Integer> {

  final SearchActivity activity;
  final String stationId;

  SearchSubscriber(SearchActivity activity, String stationId) {
    this.activity = activity;
    this.stationId = stationId;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    ProjectService service =  new ProjectService();
    service.reportCode(activity.appContext, e, 7024,
        stationId, 0);
  }

}
