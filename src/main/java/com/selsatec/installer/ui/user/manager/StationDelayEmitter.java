/*
 * Logs the delay it was given and then, if the emitter is present, emits 0 and completes at once;
 * the delay value is only logged, and this class does no waiting.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationDelayEmitter implements ObservableOnSubscribe<Integer> {
	final StationActivity activity;
	final long delay;

	StationDelayEmitter(StationActivity activity, long delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> emitter){

		Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay=" + delay);
		if (null != emitter) {
			emitter.onNext(0);
			emitter.onComplete();
		}
	}
}
