/*
 * Observer that passes each result to loadUserInfo unless the activity is finishing. It closes the
 * progress dialog only when loadUserInfo returns false; when it returns true, the dialog is left
 * open here.
 */
package com.selsatec.installer.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.selsatec.installer.R;

class PasswordVerifyObserver implements Observer<Integer> {
    final PasswordActivity activity;

    PasswordVerifyObserver(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer result) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.loadUserInfo(result)) {
                this.activity.dismissProgress();
            }
        }
    }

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
