/*
 * Forwards a click to the ThresholdStatusAdapter's listener, reporting action code 1, the holder's
 * thirdValueView and index 1 with the bound ThresholdBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 阈值监听
 */

class CardDClickListener implements View.OnClickListener {

    final ThresholdStatusAdapter adapter;

    final ThresholdBean bean;

    /**
     * The holder supplies the reported view at click time, so the listener follows whatever
     * thirdValueView that holder has then.
     */
    final ThresholdStatusAdapter.ThresholdStatusViewHolder holder;

    CardDClickListener(ThresholdStatusAdapter thresholdstatus, ThresholdStatusAdapter.ThresholdStatusViewHolder thresholdstatusholder, ThresholdBean thresholdbean) {
        adapter = thresholdstatus;
        holder = thresholdstatusholder;
        bean = thresholdbean;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is looked up on every click; a null listener means nothing
        // happens.
        if(adapter.listener != null ){
            adapter.listener.onItemAction(1,holder.thirdValueView,1,bean);
        }
    }
}
