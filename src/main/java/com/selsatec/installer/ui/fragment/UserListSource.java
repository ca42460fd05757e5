/*
 * Sends the user-list request on subscription, passing the emitter to ProjectService.reportFailure
 * with the session user name, the fragment's current page and a page size of 20. page is read at
 * subscribe time, on the IO thread.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UserListSource implements ObservableOnSubscribe<Integer> {

    final UserListFragment fragment;

    UserListSource(UserListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        ProjectService projectService = new ProjectService();

        projectService.reportFailure(fragment.context, emitter, 7004, UserSession.getInstance().getUserName(), fragment.page, 20);
    }
}
