/*
 * Observer for the finish signal. When an Integer arrives, it logs the value, closes the activity
 * with finish and then hides the loading indicator. The value does not change which steps run.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class CabinetConfigFinishCallback extends BaseObserver<Integer> {
        final CabinetConfigActivity activity;

        CabinetConfigFinishCallback(CabinetConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(Integer result) {
            Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + result);
            activity.finish();
            activity.hideLoading();
        }
    }
