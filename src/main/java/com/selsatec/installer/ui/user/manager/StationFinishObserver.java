/*
 * Logs the received result, whatever it is, and then finishes the activity and dismisses its
 * progress, in that order; the value never changes what happens.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class StationFinishObserver extends BaseObserver<Integer> {
	final StationActivity activity;

	StationFinishObserver(StationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer result) {
		Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + result);
		activity.finish();
		activity.dismissProgress();
	}
}
