/*
 * Handles the status of a capacitor command. Zero calls releaseResources, and other values show a
 * read-failure toast with the code's error message. Both paths then dismiss both progress
 * indicators and call retryRefreshLater.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Callback for capacitor command operation results.
 */
class CapacitorResultCallback extends BaseObserver<Integer> {
    CapacitorResultCallback(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        if (activity.isFinishing()) return;
        if (status == 0) {
            activity.releaseResources();
        } else {
            activity.showToast(activity.context.getString(R.string.read_data_fail)
                            + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status),
                    "");
        }
        activity.dismissProgress();
        activity.hideProgress();
        // Runs on failure as well as success, but not when the activity is finishing.
        activity.retryRefreshLater();
    }

    final MDCapacitorActivity activity;
}
