/*
 * Forwards a click to the owning adapter's listener with action code 1, the holder's swipe layout,
 * the row position and the text captured at bind time. Nothing happens while no listener is set.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

class GatewayTextClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final GatewayAdapter.GatewayViewHolder holder;
    final int position;
    final String text;

    GatewayTextClickListener(GatewayAdapter owner, GatewayAdapter.GatewayViewHolder holder, int position, String text) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemAction(1, holder.swipeLayout, position, text);
        }
    }
}
