/*
 * Handles the reply to a station threshold update. On result 0 it passes the sent data to the
 * activity's applyThresholdValue with index 0, 1 or 2 for request types 5001, 5002 and 5003, then
 * shows set_ok. On any other result it shows set_fail, a space and the server's desc.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;

class StationSettingCallback extends BaseObserver<ResultJsonBean> {
    private final StationSettingActivity activity;
    private final Context context;
    private final int requestType;
    private final String data;

    StationSettingCallback(StationSettingActivity activity, Context context, int requestType, String data) {
        this.activity = activity;
        this.context = context;
        this.requestType = requestType;
        this.data = data;
    }

    @Override
    public void onSuccess(ResultJsonBean resultJsonBean) {
        // A destroyed activity returns at once, without dismissing the loading dialog.
        if (activity.isActivityDestroyed()) return;
        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.fail_to_request), "");
            activity.dismissLoadingDialog();
            return;
        }
        int result = resultJsonBean.result;
        // A null threshold list is passed on as size 0.
        int size = activity.thresholdBeans == null ? 0 : activity.thresholdBeans.size();
        if (result == 0) {
            switch (requestType) {
                case 5001:
                    activity.applyThresholdValue(size, 0, data);
                    break;
                case 5002:
                    activity.applyThresholdValue(size, 1, data);
                    break;
                case 5003:
                    activity.applyThresholdValue(size, 2, data);
                    break;
                // Any other request type still reports success but changes no threshold value.
                default:
                    break;
            }
            activity.showToast(context.getString(R.string.set_ok), "");
        } else {
            activity.showToast(context.getString(R.string.set_fail) + " " + resultJsonBean.desc, "");
        }
        activity.dismissLoadingDialog();
    }
}
