/*
 * Forwards a tap on a threshold value to the ThresholdValueAdapter's ItemActionListener as action
 * 10, with the value view, the bind-time position and the row's ThresholdBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

// 点击监听器（阈值）
class ThresholdValueClickListener implements View.OnClickListener {
    final ThresholdValueAdapter group;
    final ThresholdValueAdapter.ThresholdValueViewHolder holder;
    final int position;
    final ThresholdBean entity;

    ThresholdValueClickListener(ThresholdValueAdapter group, ThresholdValueAdapter.ThresholdValueViewHolder holder,
                                int position, ThresholdBean item) {
        this.group = group;
        this.holder = holder;
        this.position = position;
        entity = item;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the tap is ignored; code 10 sets value taps apart from the action 2
        // and 3 codes sent by the other listeners in this package.
        if(null != group.listener) {
            group.listener.onItemAction(10, holder.valueView, position, entity);
        }
    }
}
