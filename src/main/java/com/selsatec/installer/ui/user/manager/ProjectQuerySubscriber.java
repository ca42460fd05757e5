/*
 * On subscribe, reads the sub-projects of one project from the InstallerDataCache singleton and
 * emits them as a single list, then completes. The work runs on whatever scheduler the subscribing
 * chain chooses.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.cache.InstallerDataCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class ProjectQuerySubscriber implements ObservableOnSubscribe<List<ProjectBean>> {
    final AccountGroupSunProjectActivity activity;
    final ProjectBean project;

    ProjectQuerySubscriber(AccountGroupSunProjectActivity activity, ProjectBean project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ProjectBean>> emitter) {
        List<ProjectBean> lists = InstallerDataCache.getInstance().getSubProjects(project);
        // In RxJava 2 a null list is not delivered; the emitter turns it into onError with a
        // NullPointerException.
        emitter.onNext(lists);
        emitter.onComplete();
    }
}
