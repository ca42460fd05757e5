/*
 * On success, and unless the activity is finishing, continues the chain by asking MDCommonActivity
 * to fetch electric data; the result value itself is ignored.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.base.rx.BaseObserver;

class ActivityQueryObserver extends BaseObserver<Integer> {
  final MDCommonActivity activity;

  ActivityQueryObserver(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Integer result) {
    if (activity.isFinishing()) {
      return;
    }
    activity.fetchElectricData();
  }
}
