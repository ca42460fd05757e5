/*
 * Handles the integer result of the station module request. Zero goes on to call loadDevices with
 * null. Any other code shows the fail prefix plus the ResourceUtils message for that code and
 * hides loading.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

class ModuleListObserver extends BaseObserver<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    ModuleListObserver(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(Integer result) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        Logger.logInfo(Logger.getCallerTag(), "--获取模块列表-->result=" + result);
        // result is unboxed for this comparison, so a null value throws instead of reaching either
        // branch.
        if (result != 0) {
            String successTip = context.getString(R.string.tip_submit_success);
            String errorTip = context.getString(R.string.submit_data_success_fail);
            String errorMsg = errorTip + ResourceUtils.getInstance(context).getErrorMessage(context, result);
            activity.showMessage("", result != 0 ? errorMsg : successTip);
            activity.hideLoading();

        } else {
            // Loading stays shown on this path; here only the finishing and non-zero paths hide
            // it.
            activity.loadDevices(null);
        }
    }
}
