/*
 * Passes the integer result to activity.checkCodeResult and then closes the progress dialog; if
 * the activity is finishing, nothing happens.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.base.rx.BaseObserver;

class RegisterResultCallback extends BaseObserver<Integer> {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer) {
        if (!activity.isFinishing()) {
            activity.checkCodeResult(integer);
            activity.dismissProgress();
        }
    }
}
