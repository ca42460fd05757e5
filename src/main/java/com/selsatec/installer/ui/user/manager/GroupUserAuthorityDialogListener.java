/*
 * Sets the administration authority of one UserBean from a two-button dialog: the first button
 * sets 1 and the third sets 0.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;

import mivania.libdialog.dialog.MoreDialog;

class GroupUserAuthorityDialogListener
		implements MoreDialog.MoreDialogListener {
	final GroupUserSearchActivity activity;
	final UserBean               bean;
	
	GroupUserAuthorityDialogListener(final GroupUserSearchActivity activity, final UserBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(final View v) {
		
		switch (v.getId()) {
			case R.id.button1:
				bean.setAdministrationAuthority(1);
				// Only the in-memory bean changes here; notifying the adapter redraws the list so
				// the new value shows.
				activity.adapter.notifyDataSetChanged();
				break;
			case R.id.button3:
				bean.setAdministrationAuthority(0);
				activity.adapter.notifyDataSetChanged();
				break;
		}
	}
}
