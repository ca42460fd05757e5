/*
 * On subscribe, hands the emitter to ProjectService.reportFailure with code 7005, the current
 * user's ID, the activity's page and 1000000; the service is the one that signals values to the
 * emitter.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AccountGroupFetcher implements ObservableOnSubscribe<Integer> {

    final AccountGroupActivity activity;

    AccountGroupFetcher(AccountGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // A new service instance is built on every subscription.
        ProjectService service = new ProjectService();
        service.reportFailure(activity.context, e,
            7005,
            activity.user.getUserID(),
            activity.page,
            1000000);
    }
}
