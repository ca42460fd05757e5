/*
 * Receives the Integer result of the code request and, unless the activity is finishing, hands it
 * to handleCheckResult before hiding the progress dialog.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.base.rx.BaseObserver;

class RegisterCodeObserver extends BaseObserver<Integer> {
    final RegisterActivity registerActivity;

    RegisterCodeObserver(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onSuccess(Integer flag) {
        if(registerActivity.isFinishing()) {
            return;
        }
        registerActivity.handleCheckResult(flag);
        registerActivity.dismissProgress();
    }
}
