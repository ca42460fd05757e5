/*
 * Ends the pull-to-refresh state of the activity's list view, and does nothing when the list view
 * is not set.
 */
package com.selsatec.installer.ui.user.manager;

class RefreshCompleteRunnable2 implements Runnable {

  final AccountSubProjectStationActivity activity;

  RefreshCompleteRunnable2(AccountSubProjectStationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if(activity.listView != null)
      activity.listView.onRefreshComplete();
  }

}
