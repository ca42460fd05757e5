/*
 * Long-press handler that only calls quickClose on the shared SwipeLayoutManager.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

// 长按监听器
class QuickCloseLongClickListener implements View.OnLongClickListener {
    final CabinetAdapter group;

    QuickCloseLongClickListener(CabinetAdapter group) {
        this.group = group;
    }

    @Override
    public boolean onLongClick(View view) {
        SwipeLayoutManager.getInstance().quickClose();
        // Returning true consumes the long press, so no click fires on release.
        return true;
    }
}
