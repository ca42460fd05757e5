/*
 * Takes one page of projects for AccountGroupSunProjectActivity, appends it to the adapter and
 * advances the page counter.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ProjectBean;

import java.util.List;

class ProjectListCallback extends BaseObserver<List<ProjectBean>> {
    final AccountGroupSunProjectActivity activity;

    ProjectListCallback(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ProjectBean> results) {
        if (activity.isFinishing()) {
            return;
        }
        // Only a non-empty page advances pageIndex; a null or empty page keeps the same page for
        // the next load, though the refresh state and progress are still closed.
        if (results != null && results.size() > 0) {
            activity.adapter.addData(results);
            activity.pageIndex++;
        }
        activity.scheduleRefreshComplete();
        activity.dismissProgress();
    }
}
