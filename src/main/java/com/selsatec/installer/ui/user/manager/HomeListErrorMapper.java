/*
 * Maps any Throwable to the fixed code -1100, so errors travel downstream as a normal Integer
 * result; the throwable itself is never inspected.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class HomeListErrorMapper implements Function<Throwable, Integer> {
	final HomeListActivity activity;

	HomeListErrorMapper(HomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public Integer apply(@NonNull Throwable throwable) {
		return -1100;
	}
}
