/*
 * Handles the reply to a user-info update. 200 means success and starts the avatar upload; any
 * other code shows an error toast. The progress dialog is always dismissed.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class UserInfoUpdateHandler extends BaseObserver<Integer> {
    final UserInfoActivity activity;
    final Context context;
    final int code;

    UserInfoUpdateHandler(UserInfoActivity internalActivity, Context internalContext, int internalCode) {
        this.activity = internalActivity;
        this.context = internalContext;
        this.code = internalCode;
    }

    @Override
    public void onResult(Integer result) {
        // A finishing activity only drops its progress dialog; no toast is shown and no upload
        // starts.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        // Only exactly 200 counts as success; for example, -1100 shows the modify-error text plus
        // the message for -1100.
        if (result != 200) {
            activity.showToast(context.getString(R.string.modify_error)
                    + ResourceUtils.getInstance(context).getErrorMessage(context, result), "");
        } else {
            activity.uploadAvatar();
        }
        activity.dismissProgress();
    }
}
