/*
 * Option handler for the station language setting, attribute 1020. Cancel, submit and delete pick
 * 2, 1 and 0, labelled English, Chinese and unconfigured. For a nonzero activity type, the value
 * goes into values[0] and is sent with code 1201 and an empty desc; for type 0, only languageText
 * is updated.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class StationTypeClickListener implements MoreDialog.MoreDialogListener {

    final StationActivity activity;
    final String[] values;
    final Context context;

    StationTypeClickListener(StationActivity activity, Context context, String[] values) {
        this.activity = activity;
        this.context = context;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton: {
                // values[0] is set before the send, so the shared array already holds the new
                // value when sendStationUpdate runs.
                if (activity.type != 0) {
                    values[0] = "2";
                    activity.sendStationUpdate(
                        1201,
                        1020,
                        "",
                        values[0]);
                } else {
                    activity.languageText.setText(context.getString(R.string.language_mode_english));
                }
                break;
            }
            case R.id.submitButton: {
                if (activity.type != 0) {
                    values[0] = "1";
                    activity.sendStationUpdate(1201, 1020, "", values[0]);
                } else {
                    activity.languageText.setText(context.getString(R.string.language_mode_chinese));
                }
                break;
            }
            case R.id.deleteButton: {
                // Value 0 is the unconfigured choice, matching the label used on the type 0 path.
                if (activity.type != 0) {
                    values[0] = "0";
                    activity.sendStationUpdate(1201, 1020, "", values[0]);
                } else {
                    activity.languageText.setText(context.getString(R.string.un_configured));
                }
                break;
            }
        }
    }
}
