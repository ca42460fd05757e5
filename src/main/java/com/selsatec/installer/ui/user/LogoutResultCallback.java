/*
 * Observer at the end of the logout stream; it only logs the integer it receives under the
 * caller's tag and leaves activity state untouched.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class LogoutResultCallback extends BaseObserver<Integer> {

    final UserInfoActivity activity;

    LogoutResultCallback(UserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result)
    {
        String tag = Logger.getCallerTag();
        Logger.logInfo(tag, "--- userfragment onLogout-- result=" + result);
    }
}
