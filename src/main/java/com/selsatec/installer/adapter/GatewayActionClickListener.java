/*
 * Forwards a tap to the owner adapter's select listener as action 4, passing the text view, row
 * position and gateway captured at bind time; if no select listener is set at tap time, nothing
 * happens.
 */
package com.selsatec.installer.adapter;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.GatewayBean;

class GatewayActionClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final TextView textView;
    final int position;
    final GatewayBean gatewayBean;

    GatewayActionClickListener(GatewayAdapter owner,
                               TextView textView, int position, GatewayBean gatewayBean) {
        this.owner = owner;
        this.textView = textView;
        this.position = position;
        this.gatewayBean = gatewayBean;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            owner.selectListener.onItemAction(
                    4,
                    textView,
                    position, gatewayBean
            );
        }
    }
}
