/*
 * Reports a tap on a station row to the expandable adapter's item click listener as type 2. It
 * passes the group position, the project looked up from the adapter's list at tap time, the child
 * position and the station. groupExpanded is always false, and the flag captured at bind time goes
 * in the childExpanded slot.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class ChildClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final StationBean station;
    final int groupPosition;
    final int childPosition;
    final boolean expanded;

    ChildClickListener(ProjectStationExpandableAdapter adapter,
                       int groupPosition, int childPosition, boolean groupExpanded,
                       StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.expanded = groupExpanded;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(
                    2, groupPosition,
                    false, adapter.projects.get(groupPosition),
                    childPosition, expanded, station
            );
        }
    }
}
