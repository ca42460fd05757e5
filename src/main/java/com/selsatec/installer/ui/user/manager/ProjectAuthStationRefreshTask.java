/*
 * Runnable that marks the station screen's list view refresh as complete; a null listView makes it
 * a no-op.
 */
package com.selsatec.installer.ui.user.manager;

class ProjectAuthStationRefreshTask implements Runnable {
    private final ProjectAuthStationActivity activity;

    ProjectAuthStationRefreshTask(ProjectAuthStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
