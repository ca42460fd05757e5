/*
 * Runnable that marks the refresh of the fragment's mPtrFrame as complete, so it can be posted to
 * run after a delay.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

class AnalysisRefreshRunnable implements Runnable {
    private final ItemLoadFragment fragment;

    AnalysisRefreshRunnable(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPtrFrame.refreshComplete();
    }
}
