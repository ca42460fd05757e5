/*
 * Handles a long press on a station row. It closes any open swipe row, then reports type 2 to the
 * adapter's long-click listener with the group position, the project looked up at press time, the
 * child position, the flag captured at bind time in the childExpanded slot, and the station.
 * groupExpanded is always false.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.StationBean;
import com.jm.swipe_lib.SwipeLayoutManager;

class ChildLongClickListener implements View.OnLongClickListener {
    final ProjectStationExpandableAdapter adapter;
    final StationBean station;
    final int groupPosition;
    final int childPosition;
    final boolean expanded;

    ChildLongClickListener(ProjectStationExpandableAdapter adapter,
                           int groupPosition, int childPosition, boolean groupExpanded,
                           StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.expanded = groupExpanded;
        this.station = station;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(
                    2, groupPosition, false, adapter.projects.get(groupPosition),
                    childPosition, expanded, station
            );
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
