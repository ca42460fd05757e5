/*
 * Option handler for the station's electric industry setting. Cancel, submit and delete select 2,
 * 1 and 0. For a nonzero activity type, the value is written to values[0] and sent through
 * sendStationUpdate with code 1201 and attribute 5005. For type 0, only the label changes, to
 * diesel oil, power industry or unconfigured.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class StationCodeClickListener implements MoreDialog.MoreDialogListener {

    final StationActivity activity;
    final String[] values;
    final Context context;

    StationCodeClickListener(StationActivity activity, Context context, String[] values) {
        this.activity = activity;
        this.context = context;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton: {
                // Type 0 only updates the text locally and sends nothing.
                if (activity.type != 0) {
                    // values is shared with whoever built this listener, so it sees the last value
                    // sent.
                    values[0] = "2";
                    activity.sendStationUpdate(1201, 5005, "", values[0]);
                } else {
                    activity.electricIndustryText.setText(context.getString(R.string.diesel_oil));
                }
                break;
            }
            case R.id.submitButton: {
                if (activity.type != 0) {
                    values[0] = "1";
                    activity.sendStationUpdate(1201, 5005, "", values[0]);
                } else {
                    activity.electricIndustryText.setText(context.getString(R.string.power_industry));
                }
                break;
            }
            case R.id.deleteButton: {
                if (activity.type != 0) {
                    values[0] = "0";
                    activity.sendStationUpdate(1201, 5005, "", values[0]);
                } else {
                    activity.electricIndustryText.setText(context.getString(R.string.un_configured));
                }
                break;
            }
        }
    }
}
