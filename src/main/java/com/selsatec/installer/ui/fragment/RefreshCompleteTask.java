/*
 * Ends the pull-to-refresh state of the user list when run, and does nothing if the list view is
 * already gone.
 */
package com.selsatec.installer.ui.fragment;

class RefreshCompleteTask implements Runnable {

    final UserListFragment fragment;

    RefreshCompleteTask(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
