/*
 * On a long press of a leaf row, closes any open swipe row and returns true, so the press is
 * consumed and no click follows.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectLeafLongClickListener implements View.OnLongClickListener {
    final ProjectLeafAdapter adapter;

    ProjectLeafLongClickListener( ProjectLeafAdapter parent ) {
        adapter = parent;
    }

    @Override public boolean onLongClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );
        return true;
    }
}
