/*
 * Closes the location screen when its signal arrives: it logs the value, finishes the activity and
 * dismisses the progress indicator, whatever value it receives.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class LatLngFinishObserver extends BaseObserver<Integer> {
    final LatLngLocationActivity activity;

    LatLngFinishObserver(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result_) {
        Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + result_);
        // The activity is finished even for an error value such as -1100, so the screen closes
        // either way.
        activity.finish();
        activity.dismissProgress();
    }
}
