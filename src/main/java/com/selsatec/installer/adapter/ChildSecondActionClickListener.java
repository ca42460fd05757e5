/*
 * Handles the second swipe button of a station row. It works like the first button, closing any
 * open swipe row and looking the project up at tap time, but it reports action 1 instead of 2; the
 * type stays 2. Nothing is reported when no action listener is set.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.StationBean;
import com.jm.swipe_lib.SwipeLayoutManager;

class ChildSecondActionClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final StationBean station;
    final int groupPosition;
    final int childPosition;

    ChildSecondActionClickListener(ProjectStationExpandableAdapter adapter,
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
                    1, groupPosition,
                    adapter.projects, adapter.projects.get(groupPosition),
                    childPosition, adapter.stationLists, station);
        }
    }
}
