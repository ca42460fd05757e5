/*
 * Closes the open swipe menu when the body of a station row is tapped, so tapping the row
 * dismisses a revealed menu.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class StationContentClickListener implements View.OnClickListener {
    final StationAdapter owner;

    StationContentClickListener(StationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
    }
}
