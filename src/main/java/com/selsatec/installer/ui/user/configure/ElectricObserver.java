/*
 * Handles an electric-module request result on the device manager screen. Result 0 schedules a
 * refresh after 120 ms; a null bean or any other result shows a failure message and hides loading.
 * When the activity is finishing, only loading is hidden.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ElectricBean;

class ElectricObserver extends BaseObserver<ElectricBean> {
    final DeviceManagerActivity activity;
    final Context context;

    ElectricObserver(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean bean_) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (bean_ == null) {
            activity.showMessage(context.getString(R.string.Request_Failed), "");
            activity.hideLoading();
            return;
        }
        int result_ = bean_.result;
        if (result_ == 0) {
            // Loading is not hidden on this path within this method.
            activity.delayedRefresh(120L);
        } else {
            String message = context.getString(R.string.Request_Succeed);
            String failed_ = context.getString(R.string.operation_failed) + bean_.desc;
            // In this branch result_ is never 0, so the text shown is the operation-failed string
            // followed by the desc from the reply, e.g. the failed-request text set by
            // ElectricErrorMapper.
            activity.showMessage("", result_ == 0 ? message : failed_);
            activity.hideLoading();
        }
    }
}
