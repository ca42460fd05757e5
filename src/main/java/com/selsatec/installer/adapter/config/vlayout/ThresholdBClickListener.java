/*
 * Forwards a tap on a ThresholdAdapter value view to that adapter's actionListener, reporting code
 * 20, the holder's valueView, the bind-time position and the bean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 阈值列表-点击事件
 */

class ThresholdBClickListener implements View.OnClickListener {

    final ThresholdAdapter adapter;
    final ThresholdAdapter.ThresholdViewHolder holder;
    /**
     * The bean's index at the moment onBindViewHolder attached this listener.
     */
    final int position;
    final ThresholdBean bean;

    ThresholdBClickListener(ThresholdAdapter thresholdadapter, ThresholdAdapter.ThresholdViewHolder thresholdbeanviewholder, int i, ThresholdBean thresholdbean) {
        adapter = thresholdadapter;
        holder = thresholdbeanviewholder;
        position = i;
        bean = thresholdbean;
    }

    @Override
    public void onClick(View v) {
        // Looked up at tap time, so a listener set later still gets the event; a null one drops
        // it.
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemAction(20, holder.valueView, position, bean);
        }
    }
}
