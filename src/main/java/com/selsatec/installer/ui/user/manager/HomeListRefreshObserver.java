/*
 * Reacts to the result code of a refresh request on HomeListActivity, using request data captured
 * at construction. A non-zero code dismisses loading, shows a failure toast and clears both
 * adapters. On zero, the stored result value picks the path: 2 reloads the group project list by
 * type, and any other value reloads the projects of the selected bean's group and the stations of
 * the selected project id.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class HomeListRefreshObserver extends BaseObserver<Integer> {
    private final HomeListActivity activity;
    /**
     * Request type, not the response code: 2 selects the group-list path in onSuccess and is
     * passed as loadByType's argument.
     */
    private final int result;
    private final Context context;
    private final String mProjectIDSelected;
    /**
     * Must be non-null when result is not 2, since its group id is read on that path.
     */
    private final ProjectBean selectBean;

    HomeListRefreshObserver(HomeListActivity activity, int result, Context context, String projectIdSelected, ProjectBean bean) {
        this.activity = activity;
        this.result = result;
        this.context = context;
        this.mProjectIDSelected = projectIdSelected;
        this.selectBean = bean;
    }

    @Override
    public void onSuccess(Integer value) {
        if (activity.handleFinishing()) {
            return;
        }
        // Any non-zero code, including negative ones, takes this branch.
        if (!(value == 0)) {
            this.activity.dismissLoading();
            this.activity
                    .showToast(this.context
                            .getString(R.string.fail_description), "");
            if (activity.projectAdapter != null) {
                activity.projectAdapter.setProjects(null);
            }
            if (activity.stationAdapter != null) {
                activity.stationAdapter.setStations(null);
            }
        } else {
            if (this.result != 2) {
                List<ProjectBean> projectBeans = ProjectDbHelper.getInstance(this.context).loadByUId(selectBean.getGroupID());
                if (activity.projectAdapter != null) {
                    activity.projectAdapter.setProjects(projectBeans);
                }

                // Stations come from the project id passed in, not from selectBean; getAllStations
                // is read only for the log count, where -1 marks a null list.
                List<StationBean> stationBeans = StationManager.getInstance(this.context).findByKey(this.mProjectIDSelected);
                List<StationBean> stationBeans2 = StationManager.getInstance(this.context).getAllStations();
                int stationNum = -1;
                if (stationBeans != null) {
                    stationNum = stationBeans.size();
                }
                int stationNum2 = -1;
                if (stationBeans2 != null) {
                    stationNum2 = stationBeans2.size();
                }

                Logger.logInfo(Logger.getCallerTag(), "站点个数---->stationNum=" + stationNum + "-->stationNum2=" + stationNum2 + "-->projectId=" + this.mProjectIDSelected);

                if (activity.stationAdapter != null) {
                    activity.stationAdapter.setStations(stationBeans);
                }
                this.activity.dismissLoading();
            } else {
                // On this path result is always 2, so the query is loadByType(2).
                List<ProjectBean> bean = ProjectDbHelper.getInstance(this.context).loadByType(this.result);
                if (activity.groupProjectAdapter != null) {
                    // The group adapter gets replaceProjects, while the other path uses
                    // setProjects on the project adapter.
                    activity.groupProjectAdapter.replaceProjects(bean);
                }

                // An empty id, or one containing "group", stops here. Any other id goes on to
                // loadProjectDetails, and loading stays shown.
                if (TextUtils.isEmpty(mProjectIDSelected) || mProjectIDSelected.contains("group")) {
                    this.activity.dismissLoading();
                } else {
                    activity.loadProjectDetails(mProjectIDSelected);
                }
            }
        }
    }
}
