/*
 * Handles the end of a logout by sending the user back to the login screen. Whatever the result
 * value is, it starts LoginActivity and then closes this screen and every other activity.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.ui.LoginActivity;
import com.selsatec.installer.util.Logger;

class LogoutResultHandler extends BaseObserver<Integer> {
    final UserInfoActivity activity;

    LogoutResultHandler(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onResult(Integer result) {
        // The result is only logged; no value stops the switch to the login screen.
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- result=" + result);
        Context context = activity.getApplicationContext();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.setAction("android.ontech.schemeurl.login.check.update.activity");
        loginIntent.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
        // NEW_TASK is required because the start uses the application context rather than an
        // activity. CLEAR_TOP drops any login instance already in the stack.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
        activity.closeActivity();
        // The login activity was started first, so closing all the other activities does not leave
        // the app with no screen.
        EApplication.getInstance().finishAllActivities();
        activity.dismissProgress();
        activity.finish();
    }
}
