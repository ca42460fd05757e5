/*
 * Forwards a two-button dialog choice to changeAuthority for the UserBean given when the dialog
 * was built: the first button passes 1 and the third passes 0.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;

import mivania.libdialog.dialog.MoreDialog;

class ProjectAuthDialogListener
		implements MoreDialog.MoreDialogListener {
	
	final ProjectAuthAccountActivity activity;
	final UserBean                   bean;
	
	ProjectAuthDialogListener(final ProjectAuthAccountActivity activity, final UserBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(final View v) {
		
		switch (v.getId()) {
			case R.id.button1:
				activity.changeAuthority(1, bean);
				break;
			case R.id.button3:
				activity.changeAuthority(0, bean);
				break;
		}
	}
	
}
