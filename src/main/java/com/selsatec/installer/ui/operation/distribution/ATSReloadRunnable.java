/*
 * Calls refreshData on the activity unconditionally, unlike ATSRefreshIfEnabledRunnable, which
 * first checks isOperating.
 */
package com.selsatec.installer.ui.operation.distribution;

/**
 * Runnable that triggers ATS data refresh.
 */
class ATSReloadRunnable implements Runnable {
    ATSReloadRunnable(MDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshData();
    }

    final MDATSActivity activity;
}
