/*
 * Closes whichever swipe menu SwipeLayoutManager currently has open when the attached view is
 * long-pressed.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class SwipeCloseLongClickListener implements View.OnLongClickListener {
    final CabinetAdapter adapter;

    SwipeCloseLongClickListener(CabinetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        // Returning true marks the long press as consumed.
        return true;
    }
}
