/*
 * Handles the first swipe button of a station row. It first closes any open swipe row through the
 * shared SwipeLayoutManager. If an action listener is set, it then reports type 2 and action 2
 * with the group position, both full lists, the project looked up by group position at tap time,
 * the child position and the station.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.StationBean;
import com.jm.swipe_lib.SwipeLayoutManager;

class ChildFirstActionClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final StationBean station;
    final int groupPosition;
    final int childPosition;

    ChildFirstActionClickListener(ProjectStationExpandableAdapter adapter,
                                  int groupPosition, int childPosition,
                                  StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.actionListener != null) {
            adapter.actionListener.onChildAction(2,
                    2, groupPosition,
                    adapter.projects, adapter.projects.get(groupPosition),
                    childPosition, adapter.stationLists, station);
        }
    }
}
