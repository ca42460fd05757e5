/*
 * Forwards a click to the owning ElectricPriceAdapter's listener with action code 40, the holder's
 * value view, the row position and the ThresholdBean captured at bind time.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

class ThresholdClickListener implements View.OnClickListener {
    final ElectricPriceAdapter owner;
    final ElectricPriceAdapter.ThresholdViewHolder holder;
    final int position;
    final ThresholdBean bean;

    ThresholdClickListener(ElectricPriceAdapter owner, ElectricPriceAdapter.ThresholdViewHolder holder, int position, ThresholdBean bean) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; nothing happens while none is set.
        if (owner.listener != null) {
            owner.listener.onItemAction(40, holder.valueView, position, bean);
        }
    }
}
