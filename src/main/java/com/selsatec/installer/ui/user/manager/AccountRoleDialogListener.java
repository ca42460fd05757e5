/*
 * Handles the two-button MoreDialog on the account screen by writing the localized male or female
 * label into the activity's sexView.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class AccountRoleDialogListener
		implements MoreDialog.MoreDialogListener {
	
	final AccountActivity activity;
	
	AccountRoleDialogListener(final AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		
		// Only the label text changes here; AccountSaveClickListener later reads sexView and
		// converts the label back into a numeric code.
		switch (v.getId()) {
			case R.id.button1:
				activity.sexView
						.setText(activity.context.getString(R.string.male));
				break;
			case R.id.button3:
				activity.sexView
						.setText(activity.context.getString(R.string.female));
				break;
		}
	}
	
}
