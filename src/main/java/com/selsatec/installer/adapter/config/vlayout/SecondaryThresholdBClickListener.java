/*
 * Forwards a tap on a SecondaryThresholdAdapter value view to that adapter's actionListener,
 * reporting code 30, the holder's valueView, the bind-time position and the bean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 阈值列表-点击事件
 */

class SecondaryThresholdBClickListener implements View.OnClickListener {

    final SecondaryThresholdAdapter adapter;
    final SecondaryThresholdAdapter.SecondaryThresholdViewHolder holder;
    /**
     * The index the bean had when this listener was attached in onBindViewHolder.
     */
    final int position;
    final ThresholdBean bean;

    SecondaryThresholdBClickListener(SecondaryThresholdAdapter thresholdadapter, SecondaryThresholdAdapter.SecondaryThresholdViewHolder thresholdbeanviewholder, int i, ThresholdBean thresholdbean) {
        adapter = thresholdadapter;
        holder = thresholdbeanviewholder;
        position = i;
        bean = thresholdbean;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still applies; with none set
        // the tap is ignored.
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemAction(30, holder.valueView, position, bean);
        }
    }
}
