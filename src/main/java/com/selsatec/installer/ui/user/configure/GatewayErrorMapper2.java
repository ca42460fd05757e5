/*
 * Maps every Throwable to the fixed code -1100, so a stream that uses it as a fallback ends with a
 * code instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayErrorMapper2  implements Function<Throwable, Integer> {
	final GatewayConfigureActivity activity;

	GatewayErrorMapper2(GatewayConfigureActivity activity) {
		this.activity = activity;
	}

	@Override
	public Integer apply(@NonNull Throwable e) {
		return -1100;
	}
}
