/*
 * Handles the reply to a cabinet save, after the same finishing and null guards as the other
 * observers. Result 0 shows the success dialog, sends event 107 with the activity's cabinet to the
 * heat handler, and calls refreshAfterDelay with 1500. Any other result shows the fail prefix plus
 * the message ResourceUtils maps from the code. Loading is hidden on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.ResourceUtils;

/**
 * 提交结果回调
 */
class CabinetSaveObserver extends BaseObserver<ResultJsonBean> {
    final CabinetConfigActivity activity;
    final Context context;

    CabinetSaveObserver(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(ResultJsonBean info) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }

        if (info == null) {
            activity.showToast(context.getString(R.string.service_request_error), "");
            activity.hideLoading();
            return;
        }

        int result = info.result;
        if (result == 0) {
            activity.showDialog("", context.getString(R.string.tip_submit_success));
            ItemEventListener heatHander = StationHandlers.getHeatHandler();
            // getHeatHandler can return null here, and then the event is skipped while the dialog
            // and delayed refresh still happen.
            if (heatHander != null) {
                heatHander.onItemEvent(107, 107, activity.cabinet);
            }
            activity.refreshAfterDelay(1500);
        } else {
            String result_error = context.getString(R.string.submit_data_success_fail);
            int errorCode = info.result;
            String errorMsg = result_error + ResourceUtils.getInstance(context).getErrorMessage(context, errorCode);
            activity.showDialog("", errorMsg);
        }
        activity.hideLoading();
    }
}
