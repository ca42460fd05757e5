/*
 * Closes ModuleConfigActivity when a delayed stream emits: it logs the received Integer, finishes
 * the activity, then dismisses its loading indicator, whatever the value is.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class ModuleConfigFinishCallback extends BaseObserver<Integer> {
    final ModuleConfigActivity activity;

    ModuleConfigFinishCallback(ModuleConfigActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer integer) {
        Logger.logInfo(Logger.getCallerTag(),"--- on finish delay-- result="+integer);
        activity.finish();
        activity.dismissLoading();
    }
}
