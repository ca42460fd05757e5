/*
 * Shows the energy list after a transformer refresh request. On status zero the list comes from
 * StationEnergyParser. Otherwise null is passed on and a failure toast with the code's error
 * message appears.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.StationEnergyParser;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Callback that passes the refreshed transformer list to the activity.
 */
class TransformerUpdateCallback extends BaseObserver<Integer> {
    TransformerUpdateCallback(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        // Even when finishing, completeRefresh still runs, unlike the other callbacks, which
        // return without any call.
        if (activity.isFinishing()) {
            activity.completeRefresh();
            return;
        }
        if (status != 0) {
            activity.showToast(activity.context.getString(R.string.fail_description)
                            + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status),
                    "");
        }
        // onDataEmpty runs for every status and always before showEnergyList.
        activity.onDataEmpty();
        java.util.List energyData = status == 0 ? StationEnergyParser.getInstance().getEnergyList() : null;
        activity.showEnergyList(energyData);
        activity.dismissProgress();
        activity.completeRefresh();
    }

    final MDTransformerActivity activity;
}
