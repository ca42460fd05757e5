/*
 * Handles the integer code from an MDCapacitorActivity request. Zero clears the activity's
 * isLoading flag. Any other code shows a toast built from custom348 plus the ResourceUtils message
 * for that code. Both paths then hide the progress dialog and call retryRefreshLater.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class CapacitorResultObserver extends BaseObserver<Integer> {
    final MDCapacitorActivity activity;

    CapacitorResultObserver(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        // A finishing activity is left alone, so no toast or dialog change reaches a closing
        // window.
        if (activity.isFinishing()) return;
        if (result == 0) {
            activity.isLoading = false;
            activity.hideProgress();
        } else {
            activity.showToast(activity.context.getString(R.string.custom348) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result), "");
        }
        //关闭并复位
        activity.hideProgress();
        // This runs after success and failure alike, so every result is followed by
        // retryRefreshLater.
        activity.retryRefreshLater();
    }
}
