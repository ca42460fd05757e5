/*
 * Option handler for the station's electric type setting, attribute 5004. Cancel, submit, delete
 * and alpha choose 2, 1, 0 and 3, labelled residential, industrial, unconfigured and commercial
 * power. With a nonzero activity type, the choice is stored in values[0] and sent with code 1201.
 * With type 0, only electricTypeText changes and nothing is sent.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class StationStatusClickListener implements MoreDialog.MoreDialogListener {

    final StationActivity activity;
    final String[] values;
    final Context context;

    StationStatusClickListener(StationActivity activity, Context context, String[] values) {
        this.activity = activity;
        this.context = context;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // View IDs outside these four buttons leave both the label and values untouched.
        switch (view.getId()) {
            case R.id.cancelButton: {
                if (activity.type != 0) {
                    values[0] = "2";
                    activity.sendStationUpdate(1201, 5004, "", values[0]);
                } else {
                    activity.electricTypeText.setText(context.getString(R.string.residential_power));
                }
                break;
            }
            case R.id.submitButton: {
                if (activity.type != 0) {
                    values[0] = "1";
                    activity.sendStationUpdate(1201, 5004, "", values[0]);
                } else {
                    activity.electricTypeText.setText(context.getString(R.string.industrial_power));
                }
                break;
            }
            case R.id.deleteButton: {
                if (activity.type != 0) {
                    values[0] = "0";
                    activity.sendStationUpdate(1201, 5004, "", values[0]);
                } else {
                    activity.electricTypeText.setText(context.getString(R.string.un_configured));
                }
                break;
            }
            case R.id.alphaButton: {
                // The alpha button adds a fourth choice, value 3, which the industry and language
                // listeners do not offer.
                if (activity.type != 0) {
                    values[0] = "3";
                    activity.sendStationUpdate(1201, 5004, "", values[0]);
                } else {
                    activity.electricTypeText.setText(context.getString(R.string.commercial_power));
                }
                break;
            }
        }
    }
}
