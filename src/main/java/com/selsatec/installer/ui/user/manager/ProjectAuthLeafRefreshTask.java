/*
 * Runnable that tells the activity's list view its refresh has completed, and does nothing while
 * listView is null.
 */
package com.selsatec.installer.ui.user.manager;

class ProjectAuthLeafRefreshTask implements Runnable {
    private final ProjectAuthLeafProjectActivity activity;

    ProjectAuthLeafRefreshTask(ProjectAuthLeafProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
