/*
 * Observer that reports the outcome of sending a check code: result 0 shows the code-sent toast,
 * any other value shows the failure toast, and both close the progress dialog.
 */
package com.selsatec.installer.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.selsatec.installer.R;

class PasswordSetObserver implements Observer<Integer> {
    final PasswordActivity activity;

    PasswordSetObserver(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer result) {
        // When the activity is finishing, nothing happens, not even closing the dialog.
        if (!this.activity.isFinishing()) {
            if (result.intValue() == 0) {
                this.activity.showToast(this.activity.context.getString(R.string.check_code_send), "");
            } else {
                this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_fail), "");
            }

            this.activity.dismissProgress();
        }
    }

    /**
     * An error closes the dialog and shows the same failure toast as a non-zero result.
     */
    @Override
    public void onError(Throwable e) {
        this.activity.dismissProgress();
        this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_fail), "");
        if (e != null) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete() {
    }
}
