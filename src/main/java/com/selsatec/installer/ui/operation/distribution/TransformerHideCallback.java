/*
 * Ignores the status value. Unless the activity is finishing, it hides the tip layout, starts
 * queryTelecontrol and dismisses the progress dialog.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.base.rx.BaseObserver;

/**
 * Callback that hides the tip layout, then queries telecontrol data.
 */
class TransformerHideCallback extends BaseObserver<Integer> {
    TransformerHideCallback(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        if (activity.isFinishing()) return;
        if (activity.tipLayout != null) {
            activity.tipLayout.setVisibility(android.view.View.GONE);
        }
        activity.queryTelecontrol();
        activity.dismissProgress();
    }

    final MDTransformerActivity activity;
}
