/*
 * Observer that forwards a result code to ProjectPropertyActivity.onGroupsLoaded and then hides
 * progress, skipping both when the activity is finishing. Errors show the prompt plus the error
 * text for code -1, hide progress and print the stack trace.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class ProjectPropertyPostObserver implements Observer<Integer> {

    final ProjectPropertyActivity activity;

    ProjectPropertyPostObserver(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        if (activity.isFinishing()) {
            return;
        }
        activity.onGroupsLoaded(integer);
        activity.hideProgress();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.showToast(activity.appContext.getString(R.string.prompt11)
                + ResourceUtils.getInstance(activity.appContext).getErrorMessage(activity.appContext, -1), "");
        activity.hideProgress();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
