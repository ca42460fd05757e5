/*
 * Ends the pull-to-refresh state of the fragment's list view when run, and does nothing if the
 * list view is still null.
 */
package com.selsatec.installer.ui.user.configure.menu;

class RefreshCompleteRunnable implements Runnable {

    final MenuTreeFragment fragment;

    RefreshCompleteRunnable(MenuTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.listView != null) {
            this.fragment.listView.onRefreshComplete();
        }

    }
}
