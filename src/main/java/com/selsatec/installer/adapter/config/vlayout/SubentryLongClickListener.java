/*
 * Reports a long press on a subentry row as action 3 with the same name view, bind-time position
 * and SubentryNameBean that the tap handler sends as action 2, so one ItemActionListener can tell
 * them apart by code.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

// 长按监听器
class SubentryLongClickListener implements View.OnLongClickListener {
    final SubentryNameAdapter group;
    final SubentryNameAdapter.SubentryNameViewHolder holder;
    final int position;
    final SubentryNameBean entity;

    SubentryLongClickListener(SubentryNameAdapter group, SubentryNameAdapter.SubentryNameViewHolder holder,
                              int position, SubentryNameBean item) {
        this.group = group;
        this.holder = holder;
        this.position = position;
        entity = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if(null != group.listener) {
            group.listener.onItemAction(3, holder.nameView, position, entity);
        }
        // True is returned even without a listener, so the press is consumed and no click follows.
        return true;
    }
}
