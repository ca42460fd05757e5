/*
 * Handles the result code of the solve request on the main thread. It closes the detail screen on
 * success and leaves it open with an error toast otherwise.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class DetailResultCallback extends BaseObserver<Integer> {

    final AlertMessageDetailActivity activity;

    DetailResultCallback(AlertMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.intValue() == 0) {
            activity.dismissProgress();
            activity.showToast(activity.context.getString(R.string.string_alert_solved), "");
            // Makes AlertMessageFragment reload from page 1 on its next resume.
            AppConfig.needRefresh = true;
            activity.finish();
        } else {
            // Clears the flag so a failed attempt triggers no reload.
            AppConfig.needRefresh = false;
            activity.showToast(activity.context.getString(R.string.string_operation_failure) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result.intValue()), "");
        }
        activity.dismissProgress();
    }
}
