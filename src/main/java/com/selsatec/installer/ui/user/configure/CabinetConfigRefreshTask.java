package com.selsatec.installer.ui.user.configure;

class CabinetConfigRefreshTask implements Runnable {
    private final CabinetConfigActivity activity;

    CabinetConfigRefreshTask(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the pull-to-refresh animation. Does nothing if the list view is null.
     */
    @Override
    public void run() {
        if (activity.listView != null) activity.listView.onRefreshComplete();
    }
}
