/*
 * Sets the gradual administration flag of one UserBean from a two-button dialog, then redraws the
 * list.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;

import mivania.libdialog.dialog.MoreDialog;

class GroupUserGradualAuthorityDialogListener
		implements MoreDialog.MoreDialogListener {
	final GroupUserSearchActivity activity;
	final UserBean               bean;
	
	GroupUserGradualAuthorityDialogListener(final GroupUserSearchActivity activity, final UserBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(final View v) {
		
		switch (v.getId()) {
			case R.id.button1:
				// The mapping is the reverse of the authority dialog: here the first button clears
				// the flag to 0 and the third sets it to 1.
				bean.setAdministrationAuthorityGradually(0);
				activity.adapter.notifyDataSetChanged();
				break;
			case R.id.button3:
				bean.setAdministrationAuthorityGradually(1);
				activity.adapter.notifyDataSetChanged();
				break;
		}
	}
	
}
