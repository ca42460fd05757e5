/*
 * Runnable that ends the fragment's pull-to-refresh state on refreshLayout when it runs.
 */
package com.selsatec.installer.ui.operation.distribution;

class RefreshCompleteTask2 implements Runnable {
    final DistributionListFragment fragment;

    RefreshCompleteTask2(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.refreshComplete();
    }
}
