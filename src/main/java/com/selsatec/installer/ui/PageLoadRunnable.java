package com.selsatec.installer.ui;

class PageLoadRunnable implements Runnable {
   final ProvisionActivity.JsBridge owner;

   PageLoadRunnable(ProvisionActivity.JsBridge bridge) {
      this.owner = bridge;
   }

   @Override
   public void run() {
      if (this.owner.activity.progressBar != null) {
         this.owner.activity.progressBar.setVisibility(0);
         this.owner.activity.progressBar.setProgress(5);
      }

      this.owner.activity.webView.loadUrl(this.owner.activity.url);
   }
}
