/*
 * Ends the pull-to-refresh animation of the power quality list when run, and does nothing before
 * the list view exists.
 */
package com.selsatec.installer.ui.operation;

/**
 * 刷新现场动力电的Runnable
 */
class PowerQualityRefreshRunnable implements Runnable {
    final PowerQualityFragment fragment;

    PowerQualityRefreshRunnable(PowerQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
