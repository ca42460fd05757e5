/*
 * Observes an Integer result for MDCommonActivity. A result of -100 or 0 opens the activity's
 * confirm dialog. Any other value shows a read-failure toast with the mapped error text. The
 * progress indicator is closed on a value, an error or completion.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.selsatec.installer.R;
import com.selsatec.installer.util.ResourceUtils;

class ActivityMessageObserver implements Observer<Integer> {
  final MDCommonActivity activity;

  ActivityMessageObserver(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Integer result) {
    // Once the activity is finishing, all UI work is skipped, including dismissing progress.
    if (activity.isFinishing()) {
      return;
    }
    if (result == -100 || result == 0) {
      activity.showConfirmDialog();
    } else {
      activity.showToast(activity.context.getString(R.string.read_data_fail)
          + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result), "");
    }
    activity.dismissProgress();
  }

  @Override
  public void onError(Throwable e) {
    activity.dismissProgress();
    if (e != null)
      e.printStackTrace();
  }

  @Override
  public void onComplete() {
    activity.dismissProgress();
  }
}
