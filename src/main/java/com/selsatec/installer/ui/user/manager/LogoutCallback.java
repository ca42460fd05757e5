/*
 * Receives the integer result of the logout call and logs it, then calls the activity's logout
 * whatever the value, so a failure code still logs out locally.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class LogoutCallback extends BaseObserver<Integer> {
    final MeActivity activity;

    LogoutCallback(MeActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(Integer result) {
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- result=" + result);
        this.activity.logout();
    }
}
