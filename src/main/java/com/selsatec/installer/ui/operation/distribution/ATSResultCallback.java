/*
 * Handles the status of an ATS list request on MDATSActivity. On success it reads the beans held
 * by TelecontrolListParser. It binds them to the module grid in refresh mode 5, or hides the list
 * sections when there are none. While the activity is operating, it also posts an ATSListUpdater
 * to the main thread 2000 ms later. On failure it shows a read-failure toast instead. Both paths
 * then stop the pull refresh and hide progress.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.TelecontrolListParser;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Callback for ATS request results.
 */
class ATSResultCallback extends BaseObserver<Integer> {
    ATSResultCallback(MDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        if (activity.isFinishing()) return;
        if (status == 0) {
            List beans = TelecontrolListParser.getInstance().getTelecontrolBeans();
            if (beans != null && beans.size() > 0) {
                // Only refresh mode 5 fills the grid, and other modes leave it untouched.
                if (activity.refreshMode == 5) {
                    activity.bindModuleGrid(beans);
                }
            } else {
                if (activity.secondLayout != null) {
                    activity.secondLayout.setVisibility(android.view.View.GONE);
                }
                activity.sectionView.setVisibility(android.view.View.GONE);
            }
            if (activity.isOperating) {
                // beans may be null here, and ATSListUpdater passes it on unchanged.
                new Handler(Looper.getMainLooper()).postDelayed(new ATSListUpdater(this, beans), 2000);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.context.getString(R.string.read_data_fail));
            sb.append(ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status));
            activity.showToast(sb.toString(), "");
        }
        activity.stopRefreshLater();
        activity.hideProgress();
    }

    final MDATSActivity activity;
}
