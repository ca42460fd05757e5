/*
 * Receives the Disposable of a new subscription and only calls showLoading on the activity, so the
 * loading view appears as the work starts; the disposable is not kept.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class HomeListLoadingConsumer implements Consumer<Disposable> {
	final HomeListActivity activity;

	HomeListLoadingConsumer(HomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(@NonNull Disposable disposable) {
		activity.showLoading();
	}
}
