package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

/**
 * BaseObserver that finishes the gateway activity after a delay.
 */
class GatewayFinishDelayObserver extends BaseObserver<Integer> {
    final GatewayConfigureActivity activity;

    GatewayFinishDelayObserver(GatewayConfigureActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes whatever code arrives; the code is only logged. dismissLoading still runs after
     * finish.
     */
    @Override
    public void onSuccess(Integer code) {
        Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + code);
        activity.finish();
        activity.dismissLoading();
    }
}
