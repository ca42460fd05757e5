/*
 * Turns any Throwable into the fixed integer code -1100, so an error arrives downstream as an
 * ordinary Integer value rather than an error signal.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class AccountGroupErrorMapper implements Function<Throwable, Integer> {
	final AccountGroupActivity activity;

	AccountGroupErrorMapper(AccountGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public Integer apply(@NonNull Throwable throwable) {
		// The throwable is not inspected, so every failure yields the same code.
		return -1100;
	}
}
