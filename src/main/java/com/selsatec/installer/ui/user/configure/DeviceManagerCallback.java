/*
 * Handles the reply to a device-configuration upload. A zero result triggers reloadDevices, and
 * any other result shows a failure message and hides the loader. A finishing activity or a null
 * reply stops before the result is read.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.util.Logger;

class DeviceManagerCallback extends BaseObserver<ResultJsonBean> {
    private final DeviceManagerActivity activity;
    private final Context context;

    DeviceManagerCallback(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(ResultJsonBean resultJsonBean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.fail_to_request), "");
            activity.hideLoading();
            return;
        }
        int result = resultJsonBean.result;
        Logger.logInfo(Logger.getCallerTag(), "--打包结果-->result=" + result);
        // Only non-zero results reach this branch, so the message shown is the set_fail text
        // followed by the server's desc.
        if (result != 0) {
            String ok = context.getString(R.string.set_ok);
            String fail = context.getString(R.string.set_fail) + resultJsonBean.desc;
            activity.showMessage("", result == 0 ? ok : fail);
            activity.hideLoading();
            return;
        }
        // The loader is not hidden on this path.
        activity.reloadDevices();
    }
}
