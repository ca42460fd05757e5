/*
 * Observer that shows the project and station lists already stored on UserProjectListActivity once
 * a load succeeds. Code 0 hands both lists to the adapter and expands every group, while any other
 * code shows a no-data toast. Results and errors alike hide the progress and schedule a list
 * refresh.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class ProjectListLoadObserver implements Observer<Integer> {

    final UserProjectListActivity activity;

    ProjectListLoadObserver(UserProjectListActivity activity) {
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
        if (integer == 0) {
            // Nothing is bound when either list is null, but progress is still hidden below.
            if (activity.projects != null && activity.stationLists != null) {
                activity.expandAdapter.setData(activity.projects, activity.stationLists);
                /** 执行组列表展开 **/
                for (int x = 0; x < activity.expandAdapter.getGroupCount(); x++) {
                    // Each group is expanded by index, so all stations are visible without tapping
                    // a group header.
                    activity.expandableListView.getRefreshableView().expandGroup(x);
                }
            }
        } else {
            activity.showToast(activity.context.getString(R.string.noDataTips), "");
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
