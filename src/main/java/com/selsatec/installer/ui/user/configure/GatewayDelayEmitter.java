/*
 * On subscription, logs the delay value, then emits a single 0 and completes. The delay is only
 * logged here and not waited on, so any pause has to come from the stream this feeds.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class GatewayDelayEmitter implements ObservableOnSubscribe<Integer> {
	final GatewayConfigureActivity activity;
	final long delay;

	GatewayDelayEmitter(GatewayConfigureActivity activity, long delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> emitter) {
		Logger.logInfo(Logger.getCallerTag(), "---on finish delay---->delay="+delay);
		// The null check skips emitting entirely, so downstream would see neither a value nor
		// completion.
		if (emitter != null) {
			emitter.onNext(0);
			emitter.onComplete();
		}
	}
}
