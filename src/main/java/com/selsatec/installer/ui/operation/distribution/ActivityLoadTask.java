/*
 * Runnable that, when run, makes the held MDCommonActivity reload its data through reloadData.
 */
package com.selsatec.installer.ui.operation.distribution;

class ActivityLoadTask implements Runnable {
  final MDCommonActivity activity;

  ActivityLoadTask(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.reloadData();
  }
}
