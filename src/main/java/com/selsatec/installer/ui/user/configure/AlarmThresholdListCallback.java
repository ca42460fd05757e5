/*
 * Handles the reply to the alarm threshold list request on an AlarmWarningActivity. A finishing
 * activity, a null reply or a non-zero result each end early with the loading indicator dismissed,
 * the last two also showing a toast. A zero result fills the level adapter with the telemetry list
 * and the status adapter with the telecomm list.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class AlarmThresholdListCallback extends BaseObserver<ThresholdBean> {

    private final AlarmWarningActivity activity;
    private final Context context;

    AlarmThresholdListCallback(AlarmWarningActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ThresholdBean obj) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (obj == null) {
            activity.showToast(context.getString(com.selsatec.installer.R.string.module_add_service_err), "");
            activity.dismissLoading();
            return;
        }
        int responseResult = obj.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + responseResult);
        // Any non-zero code counts as an error. For example, a bean built by ThresholdErrorMapper
        // has result -1112, and its desc is appended to error_return_msg after a fixed label.
        if (responseResult != 0) {
            activity.dismissLoading();
            int responseMsgId = com.selsatec.installer.R.string.error_return_msg;
            String strContent = context.getString(responseMsgId) + obj.desc;
            activity.showToast(String.valueOf("获取告警配置列表" + strContent), "");
            return;
        }
        List<ThresholdBean> mListTelemetry = obj.getmListTelemetry();
        // Each adapter is updated only if the activity has created it, and whatever list the bean
        // returns, null included, goes straight to setItems.
        if (activity.levelAdapter != null) {
            activity.levelAdapter.setItems(mListTelemetry);
        }
        List<ThresholdBean> mListTelecomm = obj.getmListTelecomm();
        if (activity.statusAdapter != null) {
            activity.statusAdapter.setItems(mListTelecomm);
        }
        activity.dismissLoading();
    }
}
