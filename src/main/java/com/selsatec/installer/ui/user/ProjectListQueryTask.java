/*
 * Builds the grouped project list for UserProjectListActivity from parsed data. It keeps the
 * projects that match the selected project ID, groups the station lists for those projects, stores
 * both on the activity and emits 0. Any exception, such as a null list reaching the size log,
 * emits -1 instead, so the observer receives a code rather than an error.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.config.ProjectHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class ProjectListQueryTask implements ObservableOnSubscribe<Integer> {

    final UserProjectListActivity activity;

    ProjectListQueryTask(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            List<ProjectBean> projectBeen = ProjectParser.getInstance().getProjects();
            List<List<StationBean>> stationGroups = ProjectParser.getInstance().getStationGroups();

            activity.projects = ProjectHelper.filterProjectsByGroup(projectBeen, activity.selectedProjectId);
            // Stations are grouped only after projects are assigned, because the grouping takes
            // the filtered project list as its input.
            activity.stationLists = ProjectHelper.groupStationsByProject(activity.projects, stationGroups);

            Logger.logDebug(Logger.getCallerTag(), "--->匹配集团项目的个数--mProjectBeanList=" + activity.projects.size() +
                    "-->mStationBeatList=" + activity.stationLists.size());
            e.onNext(0);
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onNext(-1);
            e.onComplete();
        }
    }
}
