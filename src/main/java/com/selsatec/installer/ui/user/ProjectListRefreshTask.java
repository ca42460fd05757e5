/*
 * Runnable that ends the pull-to-refresh state of UserProjectListActivity's expandable list, and
 * does nothing when that view is null.
 */
package com.selsatec.installer.ui.user;

class ProjectListRefreshTask implements Runnable {

    final UserProjectListActivity activity;

    ProjectListRefreshTask(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.expandableListView != null) {
            activity.expandableListView.onRefreshComplete();
        }
    }
}
