/*
 * Receives, on the main thread, the Integer result of the verifyPhone chain in RegisterActivity,
 * shows a sent or failed toast for zero or any other code, then dismisses the progress dialog.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;

class RegisterCallback extends BaseObserver<Integer>
{
  final RegisterActivity activity;

  RegisterCallback(RegisterActivity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public void onSuccess(Integer paramInteger) {
    // While the activity is finishing, nothing runs, including the dismiss.
    if (!this.activity.isFinishing()) {
      if (paramInteger==0) {
        this.activity.showToast(this.activity.context.getString(R.string.check_code_send), "");
      }
      else {
        this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_fail), "");
      }
      this.activity.dismissProgress();
    }
  }
}
