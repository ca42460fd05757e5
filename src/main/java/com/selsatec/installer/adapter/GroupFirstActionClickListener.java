/*
 * Handles the edit button of a project row's swipe actions. It closes any open swipe row, then
 * reports type 1 and action 0 with the group position, both full lists, the project captured at
 * bind time, child position -1 and a null station. The project is not re-read from the list when
 * the button is tapped.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.jm.swipe_lib.SwipeLayoutManager;

class GroupFirstActionClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final ProjectBean project;
    final int groupPosition;

    GroupFirstActionClickListener(ProjectStationExpandableAdapter adapter,
                                  int groupPosition,
                                  ProjectBean project) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.project = project;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.actionListener != null) {
            adapter.actionListener.onChildAction(1,
                    0, groupPosition,
                    adapter.projects, project, -1, adapter.stationLists, null);
        }
    }
}
