/*
 * Requests one page of data for ProjectAuthAccountActivity through ProjectService.reportRange,
 * using the given request code and keyword, and emits the integer result.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectAuthPageSubscriber implements ObservableOnSubscribe<Integer> {
    final String keyword;
    final ProjectAuthAccountActivity activity;
    final int requestCode;
    final Context context;

    ProjectAuthPageSubscriber(ProjectAuthAccountActivity activity, Context context, int i, String str) {
        this.activity = activity;
        this.context = context;
        this.requestCode = i;
        this.keyword = str;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
        // The page number is read from the activity when the subscription starts. It therefore
        // reflects the increments ProjectAuthUserListCallback makes after each non-empty page.
        new ProjectService().reportRange(context, observableEmitter, requestCode, keyword, activity.page, 1000000, 0);
    }
}
