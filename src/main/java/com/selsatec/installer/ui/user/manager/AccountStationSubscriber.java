/*
 * Runs a ProjectService.reportPair request when subscribed, handing it the emitter so results
 * reach the subscriber, with request code 7006, the activity's user id (empty string when no user
 * is set), its project id, current page index and a page size of 1000000.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ProjectService;

class AccountStationSubscriber implements ObservableOnSubscribe<Integer> {

  final AccountSubProjectStationActivity activity;

  AccountStationSubscriber(AccountSubProjectStationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    ProjectService service = new ProjectService();
    service.reportPair(activity.context, e,
        7006, activity.user == null ? "" : activity.user.getUserID(),
        activity.project.getProjectID(), activity.pageIndex, 1000000);
  }

}
