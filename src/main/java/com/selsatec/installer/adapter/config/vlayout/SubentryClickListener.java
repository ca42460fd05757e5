/*
 * Reports a tap on a subentry row to the SubentryNameAdapter's ItemActionListener as action 2,
 * passing the row's name view, the position captured at bind time and the row's SubentryNameBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

// 点击监听器
class SubentryClickListener implements View.OnClickListener {
    final SubentryNameAdapter group;
    final SubentryNameAdapter.SubentryNameViewHolder holder;
    final int position;
    final SubentryNameBean entity;

    SubentryClickListener(SubentryNameAdapter group, SubentryNameAdapter.SubentryNameViewHolder holder,
                          int position, SubentryNameBean item) {
        this.group = group;
        this.holder = holder;
        this.position = position;
        entity = item;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is dropped; position is the bind-time value and is not looked
        // up again.
        if(null != group.listener) {
            group.listener.onItemAction(2, holder.nameView, position, entity);
        }
    }
}
