/*
 * Runnable that ends the pull-to-refresh state of UserProjectListActivity's listView, and does
 * nothing when that view is null.
 */
package com.selsatec.installer.ui.user;

class ProjectSwipeRefreshTask implements Runnable {

    final UserProjectListActivity activity;

    ProjectSwipeRefreshTask(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }
}
