/*
 * Forwards a tap to the GatewayAdapter's ItemActionListener as action code 4, with the stored
 * TextView, the row position captured at bind and the gateway; with no listener set, the tap is
 * ignored.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.GatewayBean;

class GatewayClickListener implements View.OnClickListener{
	final GatewayAdapter adapter;
	final TextView view;
	final int position;
	final GatewayBean gateway;
	GatewayClickListener(GatewayAdapter adapter, TextView view, int position, GatewayBean gateway){
		this.adapter = adapter;
		this.view = view;
		this.position = position;
		this.gateway = gateway;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onItemAction(4, view, position, gateway);
		}
	}
}
