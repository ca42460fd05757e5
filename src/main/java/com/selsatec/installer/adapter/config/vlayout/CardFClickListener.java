/*
 * Forwards a click to the ThresholdStatusAdapter's listener, reporting action code 3, the holder's
 * secondStatusView and index 2 with the bound ThresholdBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 事件监听
 */

class CardFClickListener implements View.OnClickListener {

    final ThresholdStatusAdapter adapter;

    final ThresholdBean bean;

    /**
     * The view reported comes from this holder when the click happens, not from the moment of
     * construction.
     */
    final ThresholdStatusAdapter.ThresholdStatusViewHolder holder;

    CardFClickListener(ThresholdStatusAdapter thresholdstatus, ThresholdStatusAdapter.ThresholdStatusViewHolder thresholdstatusholder, ThresholdBean thresholdbean) {
        adapter = thresholdstatus;
        holder = thresholdstatusholder;
        bean = thresholdbean;
    }

    @Override
    public void onClick(View v) {
        // Checked on every click, so a listener set later still applies; when it is null the click
        // is swallowed.
        if(adapter.listener != null) {
            adapter.listener.onItemAction(3, holder.secondStatusView, 2,bean);
        }
    }
}
