/*
 * Receives the integer from a finish-delay stream, logs it, closes ProjectEditActivity and then
 * hides its loading indicator.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class FinishDelayObserver extends BaseObserver<Integer> {

    final ProjectEditActivity activity;

    FinishDelayObserver(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + result);
        // finish only requests closing, so the activity is still there for hideLoading right
        // after.
        activity.finish();
        activity.hideLoading();
    }
}
