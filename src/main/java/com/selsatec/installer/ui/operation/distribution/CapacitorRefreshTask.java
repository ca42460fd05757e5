/*
 * Ends the pull-to-refresh animation on MDCapacitorActivity's list when run, and does nothing
 * while that list view is null.
 */
package com.selsatec.installer.ui.operation.distribution;

class CapacitorRefreshTask implements Runnable {
    final MDCapacitorActivity activity;

    CapacitorRefreshTask(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.pullListView != null) {
            activity.pullListView.onRefreshComplete();
        }
    }
}
