/*
 * Runnable that ends the refresh state of the account-group list, doing nothing when the list view
 * is null.
 */
package com.selsatec.installer.ui.user.manager;

class RefreshCompleteRunnable3 implements Runnable {

    final AccountGroupActivity activity;

    RefreshCompleteRunnable3(AccountGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }
}
