/*
 * Click handler for a card's config button: reports code 8 with the button itself, the position
 * captured at bind time and the bean to DeviceAdapter's listener, if one is set.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.DeviceConfigureBean;

class DeviceOption8ClickListener implements View.OnClickListener {
	final DeviceAdapter owner;
	final TextView view;
	final int position;
	final DeviceConfigureBean bean;

	DeviceOption8ClickListener(DeviceAdapter owner, TextView view, int position, DeviceConfigureBean bean) {
		this.owner = owner;
		this.view = view;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(8, view, position, bean);
		}
	}
}
