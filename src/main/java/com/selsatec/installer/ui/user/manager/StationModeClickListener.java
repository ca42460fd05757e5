/*
 * Option handler for a station mode setting whose attribute is 1023 when mode is 1 and 1030
 * otherwise. For a nonzero activity type, delete sends value 0 for that attribute with code 1201;
 * for type 0, it only sets the label to not started.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class StationModeClickListener implements MoreDialog.MoreDialogListener {

    final StationActivity activity;
    final TextView view;
    final Context context;
    final int mode;

    StationModeClickListener(StationActivity activity, TextView view, Context context, int mode) {
        this.activity = activity;
        this.view = view;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteButton: {
                if (activity.type != 0) {
                    // Example: mode 1 gives attribute 1023, and any other mode, such as 2, gives
                    // 1030.
                    int attrId = mode == 1
                        ? 1023
                        : 1030;
                    // Unlike the other station listeners, this one writes no shared values array;
                    // the value 0 goes straight into the update.
                    activity.sendStationUpdate(1201, attrId, "", "0");
                } else {
                    view.setText(context.getString(R.string.not_started));
                }
                break;
            }
            // Submit always opens the setup confirmation, whatever the type; its confirm button
            // comes back through handleTyped with attrId as the block.
            case R.id.submitButton: {
                int attrId = mode == 1
                    ? 1023
                    : 1030;
                activity.showSetupConfirmDialog(attrId, view);
                break;
            }
        }
    }
}
