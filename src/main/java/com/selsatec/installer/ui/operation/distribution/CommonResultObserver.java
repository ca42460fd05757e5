/*
 * Handles the integer code from an MDCommonActivity request. Zero goes on to loadStatusData. Any
 * other code shows custom348 followed by the ResourceUtils message for that code. The progress
 * dialog is dismissed in either case.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class CommonResultObserver extends BaseObserver<Integer> {
    final MDCommonActivity activity;

    CommonResultObserver(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        // Once the activity is finishing nothing is touched, not even the dialog.
        if (activity.isFinishing()) return;
        if (result == 0) {
            //成功后继续查询状态
            activity.loadStatusData();
        } else {
            activity.showToast(activity.context.getString(R.string.custom348) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result), "");
        }
        //关闭Dialog
        activity.dismissProgress();
    }
}
