/*
 * Applies a grid cell's select or unselect code to its ComBean and relays the event: 100 sets
 * state 1, 101 sets state 0, and other codes leave the state alone.
 */
package com.selsatec.installer.ui.config;

import android.view.View;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.stationconfig.ComBean;

class ComActionListener implements ItemActionListener {
	final ConfigAdapter owner;

	ComActionListener(ConfigAdapter owner) {
		this.owner = owner;
	}

	@Override
	public <T> void onItemAction(int position, View v, int what, T data) {
		// Null or non-ComBean data stops here without reaching the outer listener.
		if (data == null) {
			return;
		}

		if (!(data instanceof ComBean)) {
			return;
		}
		ComBean comBean = (ComBean) data;
		switch (what) {
			case 100: {
				comBean.setState(1);
				break;
			}
			case 101: {
				comBean.setState(0);
				break;
			}
			default: {
				break;
			}
		}
		if (owner.listener != null) {
			owner.listener.onItemAction(what, v, what, comBean);
		}
	}
}
