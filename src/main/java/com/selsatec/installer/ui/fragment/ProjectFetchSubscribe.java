/*
 * Body of the project-list Observable, run on the io scheduler. It hands the emitter to
 * ProjectService with the current user name, the fragment's pageIndex and a page size of 20;
 * ProjectListObserver then reads the result code.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectFetchSubscribe implements ObservableOnSubscribe<Integer> {

    final ProjectListFragment fragment;

    ProjectFetchSubscribe(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {

        // send request to server.
        new ProjectService().reportFailure(fragment.context, e, 7008, UserSession.getInstance().getUserName(), fragment.pageIndex, 20);
    }
}
