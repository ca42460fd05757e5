/*
 * Handles the transformer status result. On 0 it sets up the indicator and queries the curve, and
 * progress and refresh are not ended on that path. Otherwise it shows the operate button and a
 * failure toast, then ends progress and refresh.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class TransformerResultObserver extends BaseObserver<Integer> {
    final MDTransformerActivity activity;

    TransformerResultObserver(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        // A finishing activity only completes its refresh and touches no views.
        if (activity.isFinishing()) {
            activity.completeRefresh();
            return;
        }
        if (mainResult == 0) {
            activity.setupIndicator();
            activity.queryCurve();
        } else {
            activity.operateButton.setVisibility(View.VISIBLE);
            String msg = activity.context.getString(R.string.set_failed);
            msg += ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, mainResult);
            activity.showToast(msg, "");
            activity.dismissProgress();
            activity.completeRefresh();
        }
    }
}
