/*
 * Click handler for a new device's manufacturer row: reports code 1 with the manufacturer
 * TextView, the position captured at bind time and the bean to DeviceAdapter's listener, if one is
 * set.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.DeviceConfigureBean;

class DeviceOption1ClickListener implements View.OnClickListener {
	final DeviceAdapter owner;
	final TextView view;
	final int position;
	final DeviceConfigureBean bean;

	DeviceOption1ClickListener(DeviceAdapter owner, TextView view, int position, DeviceConfigureBean bean) {
		this.owner = owner;
		this.view = view;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(1, view, position, bean);
		}
	}
}
