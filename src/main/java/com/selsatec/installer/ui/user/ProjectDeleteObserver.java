/*
 * Observer that applies the result of a removal to UserProjectListActivity's in-memory lists. On
 * code 0, operation 101 removes the project at groupPosition together with its station group, and
 * operation 104 removes the station at childPosition within that group. Any other operation
 * changes nothing but still shows the success toast. A non-zero code shows an error toast instead.
 * Every result and every error ends with the progress hidden and a list refresh scheduled.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ProjectDeleteObserver implements Observer<Integer> {

    final UserProjectListActivity activity;
    final int operation;

    ProjectDeleteObserver(UserProjectListActivity activity, int operation) {
        this.activity = activity;
        this.operation = operation;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        // Returns before hiding progress or scheduling a refresh when the activity is closing.
        if (activity.isFinishing()) {
            return;
        }
        List<StationBean> mStations;
        if (integer == 0) {
            switch (operation) {
                case 101: {
                    if (activity.projects != null) {
                        // projects and stationLists are handed to the adapter as a pair indexed by
                        // group, so both are trimmed together; the bounds checks stop a stale
                        // groupPosition from throwing.
                        if (activity.groupPosition < activity.projects.size()) {
                            activity.projects.remove(activity.groupPosition);
                        }
                        if (activity.groupPosition < activity.stationLists.size()) {
                            activity.stationLists.remove(activity.groupPosition);
                        } else {
                            // When groupPosition is past the end of stationLists, the last group
                            // is removed instead. Example: with 3 groups and groupPosition 5,
                            // index 2 is removed; with 1 group, index 0 is removed.
                            int size = activity.stationLists.size();
                            activity.stationLists.remove(size > 1 ? size - 1 : 0);
                        }
                    }
                    if (activity.expandAdapter != null) {
                        // Both lists are passed to the adapter again because the project list
                        // itself changed, and then the adapter redraws.
                        activity.expandAdapter.setData(activity.projects, activity.stationLists);
                        activity.expandAdapter.notifyDataSetChanged();
                    }
                }
                break;
                case 104: {
                    // Only the child list inside one group changes here, so a redraw without
                    // setData is enough.
                    if (activity.stationLists != null && activity.groupPosition < activity.stationLists.size()) {
                        mStations = activity.stationLists.get(activity.groupPosition);
                        if (mStations != null && activity.childPosition < mStations.size()) {
                            mStations.remove(activity.childPosition);
                        }
                    }
                    if (activity.expandAdapter != null) {
                        activity.expandAdapter.notifyDataSetChanged();
                    }
                }
                break;
                default:
                    break;
            }
            activity.showToast(activity.context.getString(R.string.modify_pwd_success), "");
        } else {
            activity.showToast(activity.context.getString(R.string.prompt19)
                    + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer), "");
        }
        activity.hideProgress();
        activity.scheduleListRefresh();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors take the same cleanup path as results but show no toast.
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
