/*
 * Click handler for a gender option: it stores sexFlag "1" on the activity, shows this option's
 * icon, hides the other one, closes the dialog and sends the value through activity.uploadImage.
 */
package com.selsatec.installer.ui.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

class GenderOptionListener implements View.OnClickListener {
	final UserInfoActivity activity;
	final ImageView selectedIcon;
	final ImageView otherIcon;
	final android.app.AlertDialog dialog;

	GenderOptionListener(UserInfoActivity activity, ImageView selectedIcon, ImageView otherIcon, AlertDialog dialog) {
		this.activity = activity;
		this.selectedIcon = selectedIcon;
		this.otherIcon = otherIcon;
		this.dialog = dialog;
	}

	@Override
	public void onClick (View view) {
		activity.sexFlag = "1";
		this.selectedIcon.setVisibility(View.VISIBLE);
		this.otherIcon.setVisibility(View.GONE);
		this.dialog.dismiss();
		String sex = activity.sexFlag;
		activity.uploadImage(1202, 25, "\u6027\u522b", sex);
	}
}
