/*
 * Calls onRefreshComplete on SearchActivity's list view and skips the call while that view is
 * null; as a Runnable it can be posted to run later.
 */
package com.selsatec.installer.ui.user.manager;

class SearchRefreshRunnable implements Runnable {
    final SearchActivity activity;

    SearchRefreshRunnable(SearchActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        if (this.activity.listView != null)
            this.activity.listView.onRefreshComplete();
    }
}
