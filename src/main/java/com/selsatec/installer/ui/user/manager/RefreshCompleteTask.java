/*
 * Ends the pull-to-refresh animation of GroupUserSearchActivity's list when run, and does nothing
 * if the list view is not set.
 */
package com.selsatec.installer.ui.user.manager;

class RefreshCompleteTask implements Runnable {
    final GroupUserSearchActivity activity;

    RefreshCompleteTask(GroupUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
