/*
 * Click handler for the COM-3 row: reports code 6 with the COM-3 address TextView, the position
 * captured at bind time and the bean to DeviceAdapter's listener, if one is set.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.DeviceConfigureBean;

class DeviceOption6ClickListener implements View.OnClickListener {
	final DeviceAdapter owner;
	final TextView view;
	final int position;
	final DeviceConfigureBean bean;

	DeviceOption6ClickListener(DeviceAdapter owner, TextView view, int position, DeviceConfigureBean bean) {
		this.owner = owner;
		this.view = view;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(6, view, position, bean);
		}
	}
}
