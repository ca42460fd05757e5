/*
 * Reacts to the Integer result of a connection attempt for the login activity. A zero result
 * either hides the loading dialog and checks for updates, or, when closeOnSuccess is false,
 * fetches user information with the stored request code and session. Any other code becomes a
 * localized message that is shown as a toast after the loading dialog is hidden.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.util.ErrorMessages;
import com.selsatec.installer.util.Logger;

class LoginResultObserver extends BaseObserver<Integer> {

    final LoginActivity activity;
    final boolean closeOnSuccess;
    final int requestCode;
    final UserSession session;
    final Context context;

    LoginResultObserver(LoginActivity activity, boolean suc, int requestCode, UserSession session, Context context) {
        this.activity = activity;
        this.closeOnSuccess = suc;
        this.requestCode = requestCode;
        this.session = session;
        this.context=context;
    }

    @Override
    public void onResult(Integer result) {
        Logger.logInfo(Logger.getCallerTag(),"---连接结果------->result="+result);
        // A finishing activity still gets its loading dialog hidden, but no navigation or toast is
        // attempted.
        if (activity.isFinishing()) {
            activity.hideLoadingDialog();
            return;
        }

        // Unboxing the Integer here means a null result throws a NullPointerException.
        if (result == 0) {

            if (closeOnSuccess) {

                activity.hideLoadingDialog();

                activity.checkUpdate();

            } else {

                // The loading dialog is not hidden on this path.
                activity.fetchUserInfo(requestCode, session);
            }

        } else {

            String strErr = ErrorMessages.getErrorMessage(context, result);

            activity.hideLoadingDialog();

            activity.showToast(activity.getString(R.string.connection_result) + strErr, "");
        }
    }
}
