/*
 * Starts a project page request by passing the activity's context, the current user's ID and the
 * current pageIndex to ProjectService.reportFailure; it emits nothing itself, so any value arrives
 * through the emitter it passes on.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectListSubscriber implements ObservableOnSubscribe<Integer> {
    final AccountGroupSunProjectActivity activity;

    ProjectListSubscriber(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // pageIndex is read when the chain is subscribed, so after ProjectListCallback increments
        // it the next subscription asks for the following page.
        new ProjectService().reportFailure(activity.context, emitter,
                7005, activity.user.getUserID(), activity.pageIndex, 1000000);
    }
}
