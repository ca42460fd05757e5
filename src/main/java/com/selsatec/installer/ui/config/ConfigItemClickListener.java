/*
 * Click handler for a clickable value row in ConfigAdapter: passes the row number as the action
 * code, the right-hand TextView, the position captured at bind time and the item to the adapter's
 * listener.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.stationconfig.ConfigItemBean;

class ConfigItemClickListener implements View.OnClickListener {
	final ConfigAdapter owner;
	final int number;
	final TextView view;
	final int position;
	final ConfigItemBean item;

	ConfigItemClickListener(ConfigAdapter owner, int number, TextView view, int position, ConfigItemBean item) {
		this.owner = owner;
		this.number = number;
		this.view = view;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(number, view, position, item);
		}
	}
}
