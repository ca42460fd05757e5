/*
 * Handles the add button of a project row's swipe actions. It closes any open swipe row, then
 * reports type 1 and action 2, looking the project up by group position at tap time, with child
 * position -1 and no station.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class GroupSecondActionClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final int groupPosition;

    GroupSecondActionClickListener(ProjectStationExpandableAdapter adapter,
                                   int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.actionListener != null) {
            adapter.actionListener.onChildAction(1,
                    2, groupPosition,
                    adapter.projects, adapter.projects.get(groupPosition), -1, adapter.stationLists, null);
        }
    }
}
