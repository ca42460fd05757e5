/*
 * Handles the result of the energy request. A nonzero code shows a failure toast. Both outcomes
 * refresh the display, render the energy list, end progress and complete the refresh.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.StationEnergyParser;
import com.selsatec.installer.util.ResourceUtils;

class CommonActivityResultObserver extends BaseObserver<Integer> {
    final MDCommonActivity activity;

    CommonActivityResultObserver(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        // A finishing activity only completes its refresh and skips every view update.
        if (activity.isFinishing()) {
            activity.scheduleRefreshComplete();
            return;
        }
        if (mainResult != 0) {
            String msg = activity.context.getString(R.string.set_failed);
            msg += ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, mainResult);
            activity.showToast(msg, "");
        }
        // The display is refreshed on failure as well as on success.
        activity.refreshDisplay();
        // Energy data is only rendered when the request succeeded
        activity.renderEnergyList(mainResult == 0 ? StationEnergyParser.getInstance().getEnergyList() : null);
        activity.dismissProgress();
        activity.scheduleRefreshComplete();
    }
}
