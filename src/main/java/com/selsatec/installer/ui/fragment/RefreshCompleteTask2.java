/*
 * Runnable posted by ProjectListFragment.finishRefreshDelayed that ends the pull-to-refresh
 * indicator.
 */
package com.selsatec.installer.ui.fragment;

class RefreshCompleteTask2 implements Runnable {

    final ProjectListFragment fragment;

    RefreshCompleteTask2(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // Null when the fragment's views were never set up.
        if (fragment.refreshList != null)
            fragment.refreshList.onRefreshComplete();
    }
}
