package com.selsatec.installer.ui.operation.distribution;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class CommonActivityLoadObserver extends BaseObserver<Integer> {
    final MDCommonActivity activity;

    CommonActivityLoadObserver(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        if (activity.isFinishing()) {
            activity.scheduleRefreshComplete();
            return;
        }
        // On 0 the metrics are shown and the electric data fetch starts, and progress and refresh
        // are not ended on this path. On failure the refresh button appears and both are ended here.
        if (mainResult == 0) {
            activity.showTelemetryMetrics();
            activity.fetchElectricData();
        } else {
            activity.refreshButton.setVisibility(View.VISIBLE);
            String msg = activity.context.getString(R.string.set_failed);
            msg += ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, mainResult);
            activity.showToast(msg, "");
            activity.dismissProgress();
            activity.scheduleRefreshComplete();
        }
    }
}
