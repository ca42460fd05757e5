/*
 * On a long press, closes any open swipe rows through the shared SwipeLayoutManager and consumes
 * the event, so no click follows.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

class SwipeCloseLongClickListener implements View.OnLongClickListener {
    final GatewayAdapter owner;

    SwipeCloseLongClickListener(GatewayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        /*
         * 关闭所有已打开的item
         * */
        SwipeLayoutManager.getInstance().quickClose();
        return true;
    }
}
