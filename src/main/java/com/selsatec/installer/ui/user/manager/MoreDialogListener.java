/*
 * Maps the sheet's two row ids to the picture-source codes that HomeListActivity.handleCode
 * expects, passing the application context with each.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

/**
 * Choices of the "more" sheet that HomeListActivity shows on a long press of a station row (the
 * row's station is already kept in activity.station). Both choices set a new station picture:
 * the first row picks it from the album (code 101), the second takes it with the camera (code
 * 102). They go through handleCode, which asks for the permissions first; the picture then comes
 * back through onActivityResult, is cropped and offered for upload. Other views are ignored.
 */
class MoreDialogListener implements MoreDialog.MoreDialogListener {

    final HomeListActivity activity;

    MoreDialogListener(HomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row ids come from the app's own R here; a tap on any other view does nothing.
        switch (view.getId()) {
            case R.id.more_option_first:
                // The application context is passed rather than the activity, so handleCode gets a
                // context that outlives the screen.
                activity.handleCode(activity.getApplicationContext(), 101);
                break;
            case R.id.more_option_second:
                activity.handleCode(activity.getApplicationContext(), 102);
                break;
            default:
                break;
        }
    }
}
