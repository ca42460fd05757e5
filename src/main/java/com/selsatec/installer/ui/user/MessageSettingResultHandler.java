/*
 * Applies the reply to a message-settings request. A result of 0 reloads the flags from
 * AppConfig.messageFlags into the activity. Any other result shows an error toast with the message
 * for that code.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.util.ResourceUtils;

class MessageSettingResultHandler extends BaseObserver<Integer> {
    final MessageSettingActivity activity;

    MessageSettingResultHandler(MessageSettingActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onResult(Integer result) {
        // The refresh stops first, so it ends even when the activity is finishing. In that case
        // the method returns without dismissing the progress dialog.
        activity.finishRefresh();
        if (activity.isFinishing()) return;
        // Zero means success; for example, -1100 goes to the error branch and is turned into text
        // by ResourceUtils.
        if (result == 0) {
            activity.flags = AppConfig.messageFlags;
            activity.applyFlags(activity.flags);
        } else {
            activity.showToast(activity.context.getString(R.string.modify_error)
                    + ResourceUtils.getInstance(activity.context).getErrorMessage(
                    activity.context, result), "");
        }
        activity.dismissProgress();
        activity.finishRefresh();
    }
}
