/*
 * Handles the cabinet info reply. A finishing activity drops the reply, and a null bean shows a
 * request-error toast. On result 0 it hands the cabinet it was built with, the activity's current
 * cabinet and the names to syncCabinet. Any other result shows a dialog with the fail prefix plus
 * the text ResourceUtils maps from the code. Loading is hidden on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.util.ResourceUtils;

class CabinetInfoObserver extends BaseObserver<CabinetBean> {
    final CabinetConfigActivity activity;
    final Context context;
    final CabinetBean cabinet;
    final String[] names;

    CabinetInfoObserver(CabinetConfigActivity activity, Context context, CabinetBean cabinet, String[] names) {
        this.activity = activity;
        this.context = context;
        this.cabinet = cabinet;
        this.names = names;
    }

    @Override
    public void onSuccess(CabinetBean bean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }

        if (bean == null) {
            activity.showToast(context.getString(R.string.service_request_error), "");
            activity.hideLoading();
            return;
        }

        int result = bean.result;
        if (result == 0) {
            // Carries the list of the activity's current cabinet, or null when there is none, onto
            // the new bean before syncCabinet compares the two.
            cabinet.setmList(activity.cabinet == null ? null : activity.cabinet.getmList());
            activity.syncCabinet(cabinet, activity.cabinet, names);

        } else {
            String result_error = context.getString(R.string.submit_data_success_fail);
            int errorCode = bean.result;
            String errorMsg = result_error + ResourceUtils.getInstance(context).getErrorMessage(context, errorCode);
            activity.showDialog("", errorMsg);
            activity.hideLoading();
        }
        activity.hideLoading();
    }
}
