/*
 * Applies the response to a group request on HomeListActivity. A non-zero result clears both
 * adapters and shows a failure toast. A zero result reloads the group's projects from
 * ProjectDbHelper, marks the first one as selected and shows the stations StationManager holds for
 * that project's id. The response only supplies the result code; the lists come from those stores.
 * Every path that gets past the finishing check ends with dismissLoading.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class HomeListObserver extends BaseObserver<ProjectBeanJson> {
    private final HomeListActivity activity;
    private final Context context;
    private final String groupId;

    HomeListObserver(HomeListActivity activity, Context context, String groupId) {
        this.activity = activity;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(ProjectBeanJson value) {
        // When handleFinishing returns true, the callback ends before any view is touched.
        if (activity.handleFinishing()) {
            return;
        }
        if (value == null) {
            this.activity
                    .showToast(this.context
                            .getString(R.string.error_in_parsing_data), "");
            this.activity.dismissLoading();
            return;
        }
        int result = value.result;
        switch (result) {
            default: {
                // Both lists are emptied so stale rows are not left next to the error toast.
                if (activity.projectAdapter != null) {
                    activity.projectAdapter.setProjects(null);
                }

                if (activity.stationAdapter != null) {
                    activity.stationAdapter.setStations(null);
                }
                String alertString = String.valueOf(this.context
                        .getString(R.string.fail_description)
                        + ResourceUtils
                        .getInstance(this.context)
                        .getErrorMessage(this.context,
                                result));
                this.activity.showToast(alertString, "");
                this.activity.dismissLoading();
                break;
            }
            case 0: {
                // Projects are read back by the group id this observer was built with, not from
                // value.
                List<ProjectBean> projects = ProjectDbHelper.getInstance(this.context).loadByUId(groupId);
                int size = 0;
                if (projects != null) {
                    size = projects.size();
                }

                if (size > 0) {
                    for (ProjectBean projectDBBean : projects) {
                        Logger.logInfo(Logger.getCallerTag(), "-->打印数据库项目的个数-->projectDBBean=" + projectDBBean.toString());
                    }
                }

                ProjectBean selectBean = null;
                if (size > 0) {
                    selectBean = projects.get(0);
                    if (selectBean != null) {
                        // The first project is flagged in memory and also passed to selectByUId
                        // under its prefixed key; for project id P7 the key is projectP7, sent
                        // with 0.
                        selectBean.setIsSelect(1);
                        String mSelectUid = "project" + selectBean.getProjectID();
                        ProjectDbHelper.getInstance(this.context).selectByUId(mSelectUid, 0);
                    }
                }

                if (activity.projectAdapter != null) {
                    activity.projectAdapter.setProjects(projects);
                }


                // With no project, the station lookup uses the literal key uid.
                String mProjectIdSelected = "uid";
                if (selectBean != null) {
                    mProjectIdSelected = selectBean.getProjectID();
                }

                List<StationBean> stations = StationManager.getInstance(this.context).findByKey(mProjectIdSelected);
                // The full station list is read only for its count in the log, where -1 means a
                // list came back null.
                List<StationBean> stations2 = StationManager.getInstance(this.context).getAllStations();
                int stationNum = -1;
                if (stations != null) {
                    stationNum = stations.size();
                }
                int stationNum2 = -1;
                if (stations2 != null) {
                    stationNum2 = stations2.size();
                }

                Logger.logInfo(Logger.getCallerTag(), "站点个数---->stationNum=" + stationNum + "-->stationNum2=" + stationNum2 + "-->groupId=" + groupId + "-->mProjectIdSelected=" + mProjectIdSelected);

                if (activity.stationAdapter != null) {
                    // setStations receives whatever findByKey returned, which may be null.
                    activity.stationAdapter.setStations(stations);
                }
                this.activity.dismissLoading();
                break;
            }
        }
    }
}
