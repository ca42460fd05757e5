/*
 * Observer for the first stage of loading UserProjectListActivity. On code 0 it asks the activity
 * to load its projects and then fetch remote data. On any other code it shows a no-data toast
 * followed by the mapped error text. After every result or error, progress is hidden and a list
 * refresh is scheduled.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class ProjectListObserver implements Observer<Integer> {

    final UserProjectListActivity activity;

    ProjectListObserver(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        // A closing activity gets no loading, no toast and no progress or refresh updates.
        if (activity.isFinishing()) {
            return;
        }
        if (integer == 0) {
            activity.loadProjects();
            activity.fetchRemoteData();
        } else {
            activity.showToast(activity.context.getString(R.string.noDataTips) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer), "");
        }
        activity.hideProgress();
        activity.scheduleListRefresh();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.hideProgress();
        activity.scheduleListRefresh();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
