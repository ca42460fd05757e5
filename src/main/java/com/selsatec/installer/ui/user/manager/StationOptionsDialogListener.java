/*
 * Handles the station options dialog. The first button refreshes the station, and the third opens
 * DataModificationActivity so the project number field can be edited.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.DataModificationActivity;

import mivania.libdialog.dialog.MoreDialog;

class StationOptionsDialogListener
		implements MoreDialog.MoreDialogListener {
	
	final StationActivity activity;
	final Context         context;
	
	StationOptionsDialogListener(final StationActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onClick(final View v) {
		
		switch (v.getId()) {
			case R.id.button1:
				// 刷新站点信息
				activity.refreshStation();
				break;
			case R.id.button3:
				// 更名
				activity.showToast(context.getString(R.string.manual_input), "");
				final Intent intent = new Intent();
				// CLEAR_TOP closes the activities above an existing DataModificationActivity
				// instead of stacking a second copy on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, DataModificationActivity.class);
				// The editor receives type 3002, the project number title and the current text of
				// stationIdText as its starting content.
				intent.putExtra("type", 3002);
				intent.putExtra("title", context.getString(R.string.project_number));
				intent.putExtra("content", activity.stationIdText.getText().toString());
				activity.startActivity(intent);
				break;
		}
	}
	
}
