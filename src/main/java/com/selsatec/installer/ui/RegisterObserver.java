/*
 * Passes a successful Integer result to the activity's handleRegister, and drops it when the
 * activity is already finishing so a closing screen is not updated.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.base.rx.BaseObserver;

class RegisterObserver extends BaseObserver<Integer> {
    final RegisterActivity activity;

    RegisterObserver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer o) {
        if (activity.isFinishing()) {
            return;
        }
        activity.handleRegister(o);
    }
}
