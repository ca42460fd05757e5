/*
 * Runs a ProjectService text request for UserProjectListActivity with the given request type, flag
 * and parameter, then emits 0 and completes. If the call throws, the task emits -1 and completes
 * instead, so the subscriber gets a code rather than an error signal.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectCreateTask implements ObservableOnSubscribe<Integer> {

    final UserProjectListActivity activity;
    final int requestType;
    final int flag;
    final String param;

    ProjectCreateTask(UserProjectListActivity activity, int requestType, int flag, String param) {
        this.activity = activity;
        this.requestType = requestType;
        this.flag = flag;
        this.param = param;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            new ProjectService().reportText(activity.context, e, requestType, flag, param);
            e.onNext(0);
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onNext(-1);
            e.onComplete();
        }
    }
}
