/*
 * Click handler for an unselected address cell: reports action code 100 with the cell's TextView
 * and bean, which ComActionListener turns into state 1.
 */
package com.selsatec.installer.ui.config;

import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.entity.stationconfig.ComBean;

class ComEnableClickListener implements View.OnClickListener {
	final ComAdapter owner;
	final TextView view;
	final ComBean bean;

	ComEnableClickListener(ComAdapter owner, TextView view, ComBean bean) {
		this.owner = owner;
		this.view = view;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemAction(0, view, 100, bean);
		}
	}
}
