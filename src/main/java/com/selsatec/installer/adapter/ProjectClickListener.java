/*
 * Handles a click on a project row. It calls quickClose on the shared SwipeLayoutManager, then, if
 * the adapter has an item click listener, reports 1, the row position, the selected flag and the
 * project at that position, with -1, false and null as the remaining arguments.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.jm.swipe_lib.SwipeLayoutManager;

/**
 * 项目列表点击
 */
class ProjectClickListener implements View.OnClickListener {
    final ProjectStationExpandableAdapter adapter;
    final int position;
    final boolean selected;

    ProjectClickListener(ProjectStationExpandableAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }
    @Override
    public void onClick(View view) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.itemClickListener != null) {
            // position is fixed when the listener is created, so a list changed since that bind
            // can yield a different project or an out-of-range index.
            adapter.itemClickListener.onItemClick(
                    1, position, selected,
                    adapter.projects.get(position),
                    -1, false, null);
        }
    }
}
