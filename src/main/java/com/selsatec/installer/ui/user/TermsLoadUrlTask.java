package com.selsatec.installer.ui.user;

import android.view.View;

/**
 * Shows the initial progress and loads the terms URL into the web view.
 */
class TermsLoadUrlTask implements Runnable {
    final TermsActivity.ToastBridge owner;

    TermsLoadUrlTask(TermsActivity.ToastBridge owner) {
        this.owner = owner;
    }

    /**
     * Starts the bar at 5 so it is visible before the first progress callback, then loads url.
     */
    @Override
    public void run() {
        //设置初始值

        if (this.owner.activity.progressBar != null) {
            owner.activity.progressBar.setVisibility(View.VISIBLE);
            owner.activity.progressBar.setProgress(5);
        }

        owner.activity.webView.loadUrl(owner.activity.url);
    }
}
