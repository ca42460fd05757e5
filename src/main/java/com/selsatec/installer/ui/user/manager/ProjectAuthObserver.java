/*
 * Applies the response to a change of a user's administration authority. On result 0 the stored
 * UserBean gets the new authority and the activity's adapter redraws; otherwise a failure toast
 * shows the response desc. In both cases a hint dialog repeats the outcome text and loading is
 * dismissed.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.Logger;

class ProjectAuthObserver extends BaseObserver<ResultJsonBean> {
    private final ProjectAuthAccountActivity activity;
    private final Context context;
    private final UserBean user;
    /**
     * Requested authority value, written to the user only once the response result is 0.
     */
    private final int authority;

    ProjectAuthObserver(ProjectAuthAccountActivity activity, Context context, UserBean user, int authority) {
        this.activity = activity;
        this.context = context;
        this.user = user;
        this.authority = authority;
    }

    @Override
    public void onSuccess(ResultJsonBean value) {
        // Loading is dismissed even when the activity is finishing.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (value == null) {
            this.activity
                    .showToast(this.context
                            .getString(R.string.error_in_parsing_data), "");
            this.activity.dismissLoading();
            return;
        }
        int result = value.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        String alertString = this.context
                .getString(R.string.toast_operation_show_success);
        if (result == 0) {
            this.user.setAdministrationAuthority(authority);
            // The UserBean is changed in place, then the adapter is told to redraw.
            activity.adapter.notifyDataSetChanged();
        } else {
            // On failure, dismissLoading runs here and again after the dialog, and the message
            // appears both as a toast and in the dialog.
            this.activity.dismissLoading();
            alertString = String.valueOf(this.context
                    .getString(R.string.fail_description)
                    + value.desc);
            this.activity.showToast(alertString, "");
        }
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.createScrollDialog(activity, true, false,
                true, false, this.context
                        .getString(R.string.dialog_hint),
                this.context
                        .getString(R.string.dialog_confirm),
                "", alertString, false);
        activity.dismissLoading();
    }
}
