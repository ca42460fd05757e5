package com.selsatec.installer.ui.operation.distribution;

/**
 * Runnable that ends the pull-to-refresh state of the ATS list.
 */
class ATSRefreshRunnable implements Runnable {
    ATSRefreshRunnable(MDATSActivity activity) {
        this.activity = activity;
    }

    /**
     * If pullListView is unset, the refresh state is left as it is.
     */
    @Override
    public void run() {
        if (activity.pullListView != null) {
            activity.pullListView.onRefreshComplete();
        }
    }

    final MDATSActivity activity;
}
