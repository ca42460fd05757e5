/*
 * Click handler for a selected address cell: reports action code 101 with the cell's TextView and
 * bean, which ComActionListener turns into state 0.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.stationconfig.ComBean;

class ComDisableClickListener implements View.OnClickListener {
	final ComAdapter owner;
	final TextView view;
	final ComBean bean;

	ComDisableClickListener(ComAdapter owner, TextView view, ComBean bean) {
		this.owner = owner;
		this.view = view;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(1, view, 101, bean);
		}
	}
}
