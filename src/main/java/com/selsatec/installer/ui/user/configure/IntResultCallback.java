/*
 * Shows the outcome of an integer-coded station operation. A code of 0 shows operation_success;
 * any other code shows error_return_msg followed by the message ResourceUtils gives for that code.
 * Every path ends by hiding the loading indicator.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class IntResultCallback extends BaseObserver<Integer> {

    private final StationConfigureActivity activity;
    private final Context context;

    IntResultCallback(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(Integer status) {
        // A finishing activity gets no message, only the loading indicator hidden.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (status.intValue() == 0) {
            String success = context.getString(com.selsatec.installer.R.string.operation_success);
            activity.showMessage("", success);
        } else {
            String error = context.getString(com.selsatec.installer.R.string.error_return_msg)
                    + ResourceUtils.getInstance(context).getErrorMessage(context, status.intValue());
            activity.showMessage("", error);
        }
        activity.hideLoading();
    }
}
