/*
 * Runnable that ends the pull-to-refresh state of an ElecHousekeeperActivity's list, once its
 * listView has been set.
 */
package com.selsatec.installer.ui.elecmanager;

class RefreshCompleteRunnable implements Runnable {

    final ElecHousekeeperActivity activity;

    RefreshCompleteRunnable(ElecHousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }
}
