/*
 * Reaches the activity through the bridge's activity field and reloads that activity's url in its
 * webView. It touches views, so it must run on the UI thread.
 */
package com.selsatec.installer.ui;

import android.view.View;

/**
 * Runs on the UI thread once the terms page reports "ok" through the JS bridge: shows the progress
 * bar and loads the page again.
 */
class AgreementAcceptedRunnable implements Runnable {
   final ProvisionActivity.JsBridge owner;

   AgreementAcceptedRunnable(ProvisionActivity.JsBridge bridge) {
      this.owner = bridge;
   }

   @Override
   public void run() {
      // The progress bar is optional, but webView is used without a null check.
      if (this.owner.activity.progressBar != null) {
         this.owner.activity.progressBar.setVisibility(View.VISIBLE);
         this.owner.activity.progressBar.setProgress(5);
      }

      this.owner.activity.webView.loadUrl(this.owner.activity.url);
   }
}
