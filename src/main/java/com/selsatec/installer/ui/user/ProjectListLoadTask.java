/*
 * Asks AlertService for the current user's notices with code 1011 on behalf of
 * UserProjectListActivity, and leaves emission to that call. If the call throws, the exception is
 * forwarded as an error only while the subscriber is still attached. This avoids onError on a
 * disposed emitter, which RxJava would pass to its global error handler.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.AlertService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectListLoadTask implements ObservableOnSubscribe<Integer> {

    final UserProjectListActivity activity;

    ProjectListLoadTask(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            String userName = UserSession.getInstance().getUserName();
            new AlertService().reportNotice(activity.context, e, 1011, userName);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!e.isDisposed()) {
                e.onError(ex);
            }
        }
    }
}
