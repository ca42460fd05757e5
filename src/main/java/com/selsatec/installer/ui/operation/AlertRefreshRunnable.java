/*
 * Stops the alert list's pull-to-refresh animation when posted by postRefreshComplete, and does
 * nothing before the list view exists.
 */
package com.selsatec.installer.ui.operation;

/**
 * 刷新告警列表的Runnable
 */
class AlertRefreshRunnable implements Runnable {
    final AlertMessageFragment fragment;

    AlertRefreshRunnable(AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
