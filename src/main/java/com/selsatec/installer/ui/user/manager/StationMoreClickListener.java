package com.selsatec.installer.ui.user.manager;

import android.view.View;

import mivania.libdialog.dialog.MoreDialog;

class StationMoreClickListener implements MoreDialog.MoreDialogListener {
    private final StationActivity activity;

    StationMoreClickListener(StationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only id 2131297172 starts a station search. Id 2131297170 and any other view do nothing.
        switch (v.getId()) {
            case 2131297170:
                break;
            case 2131297172:
                activity.searchStation();
                break;
        }
    }
}
