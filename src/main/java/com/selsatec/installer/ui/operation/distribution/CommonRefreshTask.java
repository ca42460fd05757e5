/*
 * Ends the pull-to-refresh animation on MDCommonActivity's list when run, and skips it while the
 * list view is null.
 */
package com.selsatec.installer.ui.operation.distribution;

class CommonRefreshTask implements Runnable {
    final MDCommonActivity activity;

    CommonRefreshTask(MDCommonActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 刷新加载
        if (activity.refreshListView != null) {
            activity.refreshListView.onRefreshComplete();
        }
    }
}
