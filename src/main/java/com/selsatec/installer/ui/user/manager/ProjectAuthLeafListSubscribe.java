/*
 * Requests a project's list through ProjectService.reportFailure under code 7009, passing the
 * project id, the activity's current page, 1000000 and the emitter.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectAuthLeafListSubscribe implements ObservableOnSubscribe<Integer> {
    private final ProjectAuthLeafProjectActivity activity;

    ProjectAuthLeafListSubscribe(ProjectAuthLeafProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        // Without a project, the id sent is an empty string.
        String projectId = "";
        if (this.activity.project != null) {
            projectId = this.activity.project.getProjectID();
        }
        // ProjectAuthLeafObserver advances activity.page after a non-empty result, so a later call
        // sends the next page.
        new ProjectService().reportFailure(this.activity.context, e, 7009,
                projectId, this.activity.page, 1000000);
    }
}
