/*
 * Maps every error in the account submit stream to the fixed code -1100, so the subscriber
 * receives a value instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class AccountErrorCodeFunction
		implements Function<Throwable, Integer> {
	
	final AccountSaveClickListener listener;
	
	AccountErrorCodeFunction(final AccountSaveClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Integer apply(@NonNull final Throwable throwable) {
		return -1100;
	}
	
	
}
