/*
 * Ends the pull-to-refresh animation on the news list view, doing nothing if the view is null.
 */
package com.selsatec.installer.ui;

/**
 * 刷新
 */
class HomeNewsRefreshRunnable implements Runnable {

    final HomeNewsActivity activity;

    HomeNewsRefreshRunnable(HomeNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.newsListView != null) {
            activity.newsListView.onRefreshComplete();
        }
    }
}
