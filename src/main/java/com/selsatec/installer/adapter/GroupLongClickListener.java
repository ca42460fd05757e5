/*
 * Handles a long press on a project row. It closes any open swipe row, then reports type 1 to the
 * long-click listener with the group position, expanded flag and project captured at bind time. It
 * passes child position -1, childExpanded false and a null station.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.jm.swipe_lib.SwipeLayoutManager;

class GroupLongClickListener implements View.OnLongClickListener {
    final ProjectStationExpandableAdapter adapter;
    final ProjectBean project;
    final int groupPosition;
    final boolean expanded;

    GroupLongClickListener(ProjectStationExpandableAdapter owner, int groupPosition,
                           boolean groupExpanded, ProjectBean project) {
        this.adapter = owner;
        this.groupPosition = groupPosition;
        this.expanded = groupExpanded;
        this.project = project;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(
                    1,
                    groupPosition, expanded, project, -1, false, null
            );
        }
        // Consumes the long press even when no listener is set, so no click follows it.
        return true;
    }
}
