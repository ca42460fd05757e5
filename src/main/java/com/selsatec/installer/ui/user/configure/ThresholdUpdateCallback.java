/*
 * Applies the server's reply to a threshold update on AlarmWarningActivity. A finishing activity,
 * a null reply or a non-zero result each end early with the loading indicator dismissed. A zero
 * result updates the screen according to the type and threshold captured at construction, then
 * shows a success toast.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.util.Logger;

class ThresholdUpdateCallback extends BaseObserver<ResultJsonBean> {

    private final AlarmWarningActivity activity;
    private final Context context;
    private final int type;
    private final ThresholdBean threshold;

    ThresholdUpdateCallback(AlarmWarningActivity activity, Context context, int type, ThresholdBean threshold) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.threshold = threshold;
    }

    @Override
    public void onResult(ResultJsonBean obj) {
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
        // A bean from ResultErrorMapper, with result -1112, ends here, with its desc appended to
        // error_return_msg.
        if (responseResult != 0) {
            activity.dismissLoading();
            int responseMsgId = com.selsatec.installer.R.string.error_return_msg;
            String strContent = String.valueOf(context.getString(responseMsgId) + obj.desc);
            activity.showToast(strContent, "");
            return;
        }
        // Types 1 and 2 only refresh the level or status list. Any other type except 3 refreshes
        // nothing but still gets the success toast below.
        switch (type) {
            case 1:
                if (activity.levelAdapter != null) {
                    activity.levelAdapter.refresh();
                }
                break;
            case 2:
                if (activity.statusAdapter != null) {
                    activity.statusAdapter.refresh();
                }
                break;
            case 3:
                // Toggle the status that belongs to the threshold's level
                int level = threshold == null ? 0 : threshold.getLevel();
                switch (level) {
                    case 1:
                        int status3 = threshold == null ? 0 : threshold.getStatus3();
                        if (threshold != null)
                            threshold.setStatus3(status3 == 1 ? 0 : 1);
                        break;
                    case 2:
                        int status2 = threshold == null ? 0 : threshold.getStatus2();
                        if (threshold != null)
                            threshold.setStatus2(status2 == 1 ? 0 : 1);
                        break;
                    case 3:
                        int status1 = threshold == null ? 0 : threshold.getStatus1();
                        if (threshold != null)
                            threshold.setStatus1(status1 == 1 ? 0 : 1);
                        break;
                }
                // The level list is refreshed after the flip so the changed status is redrawn.
                if (activity.levelAdapter != null) {
                    activity.levelAdapter.refresh();
                }
                break;
        }
        activity.showToast(context.getString(com.selsatec.installer.R.string.operation_success), "");
        activity.dismissLoading();
    }
}
