/*
 * Observer that hands each integer result to the activity's handleNodeResult unless the activity
 * is finishing. onNext never closes the progress dialog itself; onError closes it and prints the
 * stack trace without showing a toast.
 */
package com.selsatec.installer.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PasswordResultObserver implements Observer<Integer> {
    final PasswordActivity activity;

    PasswordResultObserver(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer result) {
        if (!this.activity.isFinishing()) {
            this.activity.handleNodeResult(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissProgress();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
