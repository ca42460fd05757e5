/*
 * Sends the activity's projectBean through ProjectService with request code 1028. It chooses
 * sub-code 102 when type is 10 and 100 for every other type, and leaves emission to the service.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectPropertyTask implements ObservableOnSubscribe<Integer> {

    final ProjectPropertyActivity activity;
    final int type;

    ProjectPropertyTask(ProjectPropertyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // Unlike the other tasks, exceptions are not caught here and so leave subscribe unhandled.
        new ProjectService().reportProject(activity.appContext, e, 1028,
                (type == 10 ? 102 : 100),
                activity.projectBean);
    }
}
