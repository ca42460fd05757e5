/*
 * Event listener that keeps UserProjectListActivity's project and station lists in step with
 * changes made elsewhere. A modified station replaces the entry at groupPosition and
 * childPosition. A created station is inserted into the group at groupPosition, and that group is
 * then de-duplicated. A created project goes to the head of the project list with an empty station
 * slot, and a modified project replaces the one at groupPosition. Each case redraws through the
 * adapter, both project actions also hide progress, and other actions are ignored.
 */
package com.selsatec.installer.ui.user;

import android.os.Bundle;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class UserProjectListUpdateReceiver extends EventListener {

    final UserProjectListActivity activity;

    UserProjectListUpdateReceiver(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventMessage message) {
        String action = message.getAction();
        Bundle bundle = message.getBundle();
        // The action is compared with equals on the message's value, so every message reaching
        // this listener must carry a non-null action.
        if (action.equals("ontech.smart.cloud.system.station.modify")) {
            if (bundle != null) {
                // The positions used are the ones the activity last stored, so they must still
                // point to the station being edited.
                StationBean station = (StationBean) bundle.getSerializable("StationBean");
                if (activity.stationLists != null && activity.groupPosition < activity.stationLists.size()) {
                    List<StationBean> mStations = activity.stationLists.get(activity.groupPosition);
                    if (mStations != null && activity.childPosition < mStations.size()) {
                        mStations.set(activity.childPosition, station);
                    }
                }
                if (activity.expandAdapter != null) {
                    activity.expandAdapter.notifyDataSetChanged();
                    // Groups are expanded again after the redraw, so every station stays visible.
                    for (int x = 0; x < activity.expandAdapter.getGroupCount(); x++) {
                        activity.expandableListView.getRefreshableView().expandGroup(x);
                    }
                }
            }
        } else if (action.equals("ontech.smart.cloud.system.station.create")) {
            /** 创建站点成功后，站点列表更新 **/
            if (bundle != null) {
                StationBean station = (StationBean) bundle.getSerializable("StationBean");
                if (activity.stationLists != null && activity.groupPosition < activity.stationLists.size()) {

                    List<StationBean> stations = activity.stationLists.get(activity.groupPosition);
                    // A null group gets a new list, which is stored back into stationLists by the
                    // set call below.
                    if (stations == null) {
                        stations = new ArrayList<>();
                    }
                    // Example: with groupPosition 1 and a group of 3 stations, the new station
                    // goes to index 1; in an empty group it goes to index 0.
                    if (stations.size() > 0 && activity.groupPosition < stations.size()) {
                        stations.add(activity.groupPosition, station);
                    } else {
                        stations.add(0, station);
                    }
                    // De-duplication returns a list that then replaces the whole group in
                    // stationLists.
                    List<StationBean> stationList = ResourceUtils.getInstance(activity.context).removeDuplicateStations(stations);
                    activity.stationLists.set(activity.groupPosition, stationList);
                }
                activity.refreshAdapter();
            }
        } else if (action.equals("ontech.smart.cloud.system.project.create")) {
            if (bundle != null) {
                ProjectBean bean = (ProjectBean) bundle.getSerializable("ProjectBean");
                if (activity.projects != null) {
                    // The new project goes first and a null station group is also put first, so
                    // the two lists keep their shared group indexing.
                    activity.projects.add(0, bean);
                    activity.projects = ResourceUtils.getInstance(activity.context).removeDuplicateProjects(activity.projects);
                    if (activity.stationLists != null) {
                        activity.stationLists.add(0, null);
                    }
                    activity.refreshAdapter();
                }
                Logger.logDebug(Logger.getCallerTag(),
                        "创建项目成功--bean-->=" + (bean != null ? bean.toString() : null) +
                                "mProjectBeanList=" + activity.projects.size());
            }
            // Progress is hidden even when the event came without a bundle.
            activity.hideProgress();
        } else if (action.equals("ontech.smart.cloud.system.project.modify")) {
            if (bundle != null) {
                ProjectBean bean = (ProjectBean) bundle.getSerializable("ProjectBean");
                if (activity.projects != null) {
                    // An out-of-range groupPosition leaves the project list unchanged, but the
                    // adapter still redraws.
                    if (activity.groupPosition < activity.projects.size()) {
                        activity.projects.set(activity.groupPosition, bean);
                    }
                    activity.refreshAdapter();
                }
            }
            activity.hideProgress();
        }
    }
}
