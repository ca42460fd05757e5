/*
 * Handles a long press on a station row's body by closing the open swipe menu and returning true.
 * The true return marks the press as consumed, so no click follows.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class StationContentLongClickListener implements View.OnLongClickListener {
    final StationAdapter owner;

    StationContentLongClickListener(StationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        return true;
    }
}
