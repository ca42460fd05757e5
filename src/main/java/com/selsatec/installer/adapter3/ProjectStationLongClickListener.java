/*
 * On a long press of a station row, closes any open swipe row and returns true, so the press is
 * consumed and no click follows.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectStationLongClickListener implements View.OnLongClickListener {
    final ProjectStationAdapter adapter;

    ProjectStationLongClickListener( ProjectStationAdapter parent ) {
        adapter = parent;
    }

    @Override public boolean onLongClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );
        return true;
    }
}
