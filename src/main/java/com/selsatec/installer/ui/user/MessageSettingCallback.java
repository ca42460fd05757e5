/*
 * Handles the integer result of a message-setting request for MessageSettingActivity. A non-zero
 * code shows a toast built from a prompt plus the mapped error text. Every result then makes the
 * activity reload its data and clear its progress and refresh indicators.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class MessageSettingCallback extends BaseObserver<Integer> {

    final MessageSettingActivity activity;

    MessageSettingCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer) {
        // The refresh is ended before the finishing check, so the indicator stops even when the
        // activity is closing.
        activity.finishRefresh();
        if (activity.isFinishing()) {
            return;
        }
        if (integer != 0) {
            activity.showToast(activity.context.getString(R.string.prompt11) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer), "");
        }
        activity.loadData();
        activity.dismissProgress();
        activity.finishRefresh();
    }
}
