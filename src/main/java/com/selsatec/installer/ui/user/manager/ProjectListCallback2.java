/*
 * Consumes the group-project list response for HomeListActivity. Only the response's result code
 * is read; the groups themselves come from ProjectDbHelper rows of type 2. With no stored groups
 * it sets the header entry to 0 and clears the project and station lists. Otherwise it marks the
 * first group as selected, records that selection in the database and asks the activity to load
 * that group's project details. Each failure branch shows a toast and dismisses loading.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class ProjectListCallback2 extends BaseObserver<ProjectBeanJson> {
    final HomeListActivity activity;

    final Context context;

    ProjectListCallback2(HomeListActivity context, Context activityContext) {
        activity = context;
        this.context = activityContext;
    }

    @Override
    public void onResult(ProjectBeanJson response) {
        // Stops when the activity's handleFinishing check returns true; no toast, adapter update
        // or dismissLoading follows.
        if (this.activity.handleFinishing())
            return;
        // A null response means parsing failed, so the adapters are left as they were.
        if (response == null) {
            this.activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");
            this.activity.dismissLoading();
            return;
        }
        int result = response.result;
        // A nonzero code shows the fail text plus the code's message and empties the group list by
        // passing null, leaving the header untouched.
        if (result != 0) {
            this.activity.showToast(this.context.getString(R.string.fail_description) + ResourceUtils.getInstance(this.context)
                    .getErrorMessage(this.context, result), "");
            this.activity.dismissLoading();
            if (this.activity.groupProjectAdapter != null)
                this.activity.groupProjectAdapter.setProjects((List<ProjectBean>) null);
            return;
        }
        List<ProjectBean> projectDBBeans = ProjectDbHelper.getInstance(this.context).loadByType(2);
        // A null list counts as size 0, so a null list and an empty list both take the no-groups
        // branch.
        int projectSize = (projectDBBeans == null) ? 0 : projectDBBeans.size();
        if (projectDBBeans != null)
            for (ProjectBean projectDBBean : projectDBBeans)
                Logger.logInfo(Logger.getCallerTag(), "-->打印数据库集团的个数-->projectDBBean=" + projectDBBean
                        .toString());
        // With no groups the header bean gets 0 as its first argument, while the success path
        // below uses 1.
        if (projectSize < 1) {
            this.activity.dismissLoading();
            List<MainFragmentBean> mainFragmentBeans = new ArrayList<>();
            mainFragmentBeans.add(new MainFragmentBean(0, this.context
                    .getString(R.string.group_project)));
            if (this.activity.headerAdapter != null)
                this.activity.headerAdapter.updateBeans(mainFragmentBeans);
            // The group adapter still receives the list read from the database, which here is null
            // or empty.
            if (this.activity.groupProjectAdapter != null)
                this.activity.groupProjectAdapter.setProjects(projectDBBeans);
            if (this.activity.projectAdapter != null)
                this.activity.projectAdapter.refreshProjects(null);
            if (this.activity.stationAdapter != null)
                this.activity.stationAdapter.refreshStations(null);
            return;
        }
        List<MainFragmentBean> mainFragmentBeans = new ArrayList<>();
        mainFragmentBeans.add(new MainFragmentBean(1, this.context
                .getString(R.string.group_project)));
        if (this.activity.headerAdapter != null)
            this.activity.headerAdapter.updateBeans(mainFragmentBeans);
        // Only the first stored group is used; the list is known to be non-empty at this point.
        ProjectBean projectDBBean = projectDBBeans.get(0);
        if (projectDBBean == null) {
            this.activity.showToast("该集团获取项目列表失败!", "");
            this.activity.dismissLoading();
            return;
        }
        // The in-memory bean is marked selected, and the database row is selected by its UId,
        // built as "group" plus the project ID, e.g. ID 12 gives "group12".
        projectDBBean.setIsSelect(1);
        String projectUId = String.valueOf("group" + projectDBBean.getProjectID());
        ProjectDbHelper.getInstance(this.context).selectByUId(projectUId, 2);
        String projectID = projectDBBean.getProjectID();
        // A null or empty project ID gives up with a toast instead of requesting details.
        if (TextUtils.isEmpty(projectID)) {
            this.activity.showToast("该集团获取项目列表失败!", "");
            this.activity.dismissLoading();
            return;
        }
        if (this.activity.groupProjectAdapter != null)
            this.activity.groupProjectAdapter.setProjects(projectDBBeans);
        // Unlike the other branches, this one does not call dismissLoading before handing off to
        // loadProjectDetails.
        this.activity.loadProjectDetails(projectID);
    }
}
