package com.selsatec.installer.ui.operation.distribution;

/**
 * Runnable that refreshes ATS data if operation is still active.
 */
class ATSRefreshIfEnabledRunnable implements Runnable {
    ATSRefreshIfEnabledRunnable(MDATSActivity activity) {
        this.activity = activity;
    }

    /**
     * isOperating is checked when the runnable runs, not when it is posted, so stopping in between
     * skips the refresh.
     */
    @Override
    public void run() {
        if (activity.isOperating) {
            activity.refreshData();
        }
    }

    final MDATSActivity activity;
}
