/*
 * Dispatches clicks from the station screen's MoreDialog to the owning StationActivity, by the
 * clicked view's id.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import mivania.libdialog.dialog.MoreDialog;
import com.selsatec.installer.R;

class StationMoreClickListener implements MoreDialog.MoreDialogListener {
    private final StationActivity activity;

    /**
     * Keeps the activity so a click can call its searchStation method.
     */
    StationMoreClickListener(StationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only R.id.more_option_first starts a station search. R.id.more_option_second and any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.more_option_second:
                break;
            case R.id.more_option_first:
                activity.searchStation();
                break;
        }
    }
}
