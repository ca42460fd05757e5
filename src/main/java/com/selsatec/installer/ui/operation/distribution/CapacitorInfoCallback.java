/*
 * On status zero, replaces the activity's electricBean with the bean ElectricParser holds. On any
 * other status, shows a read-failure toast and keeps the old bean. In both cases loadSummary runs
 * and progress is hidden.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.ElectricParser;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Callback for capacitor info query results.
 */
class CapacitorInfoCallback extends BaseObserver<Integer> {
    CapacitorInfoCallback(MDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        if (activity.isFinishing()) return;
        if (status == 0) {
            activity.electricBean = ElectricParser.getInstance().getElectricBean();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.context.getString(R.string.read_data_fail));
            sb.append(ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status));
            activity.showToast(sb.toString(), "");
        }
        // This runs on failure too, so the summary is built from whatever bean was already set.
        activity.loadSummary();
        activity.hideProgress();
    }

    final MDCapacitorActivity activity;
}
