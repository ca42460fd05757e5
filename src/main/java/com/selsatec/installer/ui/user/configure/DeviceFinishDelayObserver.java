/*
 * Closes the device management screen when a delayed signal arrives. The received code is only
 * logged, so every value finishes the activity.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

/**
 * BaseObserver that finishes the device activity after a delay.
 */
class DeviceFinishDelayObserver extends BaseObserver<Integer> {
    final DeviceManagerActivity activity;

    DeviceFinishDelayObserver(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer code) {
        Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + code);
        activity.finish();
        // Runs after finish, so the indicator is still dismissed while the screen closes.
        activity.hideLoading();
    }
}
