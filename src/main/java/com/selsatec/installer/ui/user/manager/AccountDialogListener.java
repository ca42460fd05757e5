/*
 * Routes clicks from a MoreDialog to the owning AccountActivity: the first button calls
 * submitChange(1) and the third calls submitChange(0).
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class AccountDialogListener
		implements MoreDialog.MoreDialogListener {
	
	final AccountActivity activity;
	
	AccountDialogListener(final AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		
		// Any other view id matches no case, so the click does nothing.
		switch (v.getId()) {
			case R.id.button1:
				activity.submitChange(1);
				break;
			case R.id.button3:
				activity.submitChange(0);
				break;
		}
	}
	
}
