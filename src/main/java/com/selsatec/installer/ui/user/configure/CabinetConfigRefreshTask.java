/*
 * Ends the pull-to-refresh state of the activity's lv_cos_list when run, and does nothing if that
 * list is null.
 */
package com.selsatec.installer.ui.user.configure;

class CabinetConfigRefreshTask implements Runnable {
    private final CabinetConfigActivity activity;

    CabinetConfigRefreshTask(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.lv_cos_list != null) activity.lv_cos_list.onRefreshComplete();
    }
}
