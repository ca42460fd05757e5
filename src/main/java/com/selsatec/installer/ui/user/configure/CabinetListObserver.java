/*
 * Handles the integer result code of a cabinet list load for the station configuration screen. On
 * code 0 it reads the cabinets from the CabinetParser singleton, so the parser must already hold
 * them when the code arrives. It then pushes them into the device adapter and refreshes the header
 * adapter. Any other code shows an error message built from that code.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

/**
 * BaseObserver for cabinet list refresh.
 */
class CabinetListObserver extends BaseObserver<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    CabinetListObserver(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(Integer code) {
        // A closing screen only gets its loading indicator hidden; no adapter or dialog is
        // touched.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (code == 0) {
            // The list comes from the parser's stored state, not from the emitted value, which
            // carries only the status code.
            List cabinetBeanList = CabinetParser.getInstance().getCabinets10();
            activity.deviceAdapter.setCabinets(cabinetBeanList);
            activity.deviceAdapter.refresh();
            if (activity.headerAdapter != null) {
                activity.headerAdapter.notifyDataSetChanged();
            }
            Logger.logInfo(Logger.getCallerTag(), "--打印--创建设备归属-->mCabinetBeanList=" + cabinetBeanList.toString());
        } else {
            // The message is the generic error prefix followed by the text that ResourceUtils maps
            // to this code.
            String errorMsg = context.getString(R.string.common_error_result) + ResourceUtils.getInstance(context).getErrorMessage(context, code);
            activity.showMessage(errorMsg, "");
        }
        // Reached from both branches, so the indicator closes whether the load worked or not.
        activity.hideLoading();
    }
}
