/*
 * Runnable that marks the refresh of the activity's refreshLayout as complete, so it can be posted
 * to run later.
 */
package com.selsatec.installer.ui.elecmanager;

class PowerSupplyRefreshRunnable implements Runnable {
    private final PowerSupplyActivity activity;

    PowerSupplyRefreshRunnable(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.refreshComplete();
    }
}
