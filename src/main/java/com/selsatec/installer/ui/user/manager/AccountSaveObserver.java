/*
 * Handles the integer result code of a request sent from AccountActivity. A zero result counts as
 * success: it may reset the user's stored password digest, then reports the change to the
 * StationCallbacks listener that matches the activity's mode. Any other value becomes a failure
 * message. Either way a hint dialog shows the outcome and progress is hidden, and a successful
 * call in mode 1 also closes the activity.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ResourceUtils;

import mivania.libdialog.dialog.util.MD5Util;

class AccountSaveObserver extends BaseObserver<Integer> {
    private final AccountActivity activity;
    /**
     * Mode of this request, separate from activity.mode: 0 picks code 5 for the callbacks and
     * resets the password digest, any other value picks 3, and 1 also finishes the activity after
     * success.
     */
    private final int mode;

    AccountSaveObserver(AccountActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Integer value) {
        if (activity.isFinishing()) {
            return;
        }
        String alertString = this.activity.context
                .getString(R.string.toast_operation_show_success);
        if (value != 0) {
            alertString = activity.context
                    .getString(R.string.toast_operation_show_fail)
                    + ResourceUtils
                    .getInstance(this.activity.context)
                    .getErrorMessage(
                            this.activity.context,
                            value);
        } else {
            // Only mode 0 with a loaded user resets the stored digest, to the MD5 of a fixed
            // literal.
            if (activity.user != null && mode == 0) {
                activity.user.setPasswordMD5(MD5Util.getMessageDigest("123456".getBytes()));
            }
            // activity.mode picks the listener: 2 goes to the alert callback, 0 or 1 to the module
            // callback, and any other mode notifies nobody. Example: observer mode 0 with activity
            // mode 1 calls the module callback with add code 5.
            if (this.activity.mode == 2) {
                StationCallbacks.AlertCallback moduleCallback = StationCallbacks.getInstance().getAlertCallback();
                if (moduleCallback != null) {
                    int addCode;
                    if (mode != 0) {
                        addCode = 3;
                    } else {
                        addCode = 5;
                    }
                    moduleCallback.onResult(7003, 7003, addCode, activity.user);
                }

            } else if (activity.mode == 0
                    || activity.mode == 1) {
                StationCallbacks.ModuleCallback moduleCallback = StationCallbacks.getInstance().getModuleCallback();
                if (moduleCallback != null) {
                    int addCode;
                    if (mode != 0) {
                        addCode = 3;
                    } else {
                        addCode = 5;
                    }
                    moduleCallback.onResult(7003, 7003, addCode, activity.user);
                }
            }

        }
        DialogFactory dialogUtil = new DialogFactory();
        dialogUtil.createScrollDialog(this.activity, true, false,
                true, false, this.activity.context
                        .getString(R.string.dialog_hint),
                this.activity.context
                        .getString(R.string.dialog_confirm),
                "", alertString, false);
        activity.hideProgress();
        if (mode == 1 && value == 0) {
            activity.finish();
        }
    }
}
