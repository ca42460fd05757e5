package com.selsatec.installer.ui.elecmanager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Handles a result code, where zero means success.
 */
class PowerSupplyStatusObserver extends BaseObserver<Integer> {
    private final PowerSupplyActivity activity;

    PowerSupplyStatusObserver(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer ret) {
        // Called before the finishing check so the refresh indicator is never left running.
        activity.finishRefreshDelayed();
        if (activity.isFinishing()) {
            return;
        }
        // On zero the item data is fetched next, which keeps the progress up. Only the error branch
        // dismisses it here.
        if (ret == 0) {
            activity.fetchItems();
        } else {
            activity.showToast(activity.context.getString(R.string.fail_description) +
                    ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, ret), "");
            activity.dismissProgress();
            activity.finishRefreshDelayed();
        }
    }
}
