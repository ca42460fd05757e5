/*
 * Forwards a click on a gateway row to the owning adapter's listener, passing the row position,
 * the holder's root view and the gateway captured at bind time.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.GatewayBean;

class GatewayItemClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final int position;
    final GatewayAdapter.GatewayViewHolder holder;
    final GatewayBean gateway;

    GatewayItemClickListener(GatewayAdapter owner, int position, GatewayAdapter.GatewayViewHolder holder, GatewayBean gateway) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.gateway = gateway;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the event.
        // With none set, the click does nothing.
        if (owner.listener != null) {
            owner.listener.onItemAction(position, holder.rootView, position, gateway);
        }
    }
}
