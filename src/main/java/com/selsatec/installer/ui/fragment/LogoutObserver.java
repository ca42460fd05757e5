/*
 * Receives the logout chain's result on the main thread and only logs it: 0 from LogoutSubscribe,
 * or -1100 from ErrorToCodeFunction.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class LogoutObserver extends BaseObserver<Integer> {

    final UserFragment fragment;

    LogoutObserver(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {

        Logger.logDebug(Logger.getCallerTag(), "--- userfragment onLogout-- result=" + result);
    }
}
