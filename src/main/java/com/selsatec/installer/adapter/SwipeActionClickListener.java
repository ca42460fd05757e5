/*
 * Forwards a tap on a swipe row's button to the owner adapter's select listener as action 1. It
 * passes the row's content view rather than the tapped button, plus the position and text captured
 * at bind time; nothing happens without a listener.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayout;

class SwipeActionClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final SwipeLayout layout;
    final int position;
    final String text;

    SwipeActionClickListener(GatewayAdapter owner,
                             SwipeLayout layout, int position, String text) {
        this.owner = owner;
        this.layout = layout;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            //执行点击事件
            owner.selectListener.onItemAction(1, layout.getContentView(), position, text);
        }
    }
}
