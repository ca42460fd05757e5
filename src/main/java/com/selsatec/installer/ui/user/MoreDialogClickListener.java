/*
 * Passes a tap on the avatar sheet to UserInfoActivity.checkPermissions with the code of the
 * chosen source; the activity handles the permission request and the picture.
 */
package com.selsatec.installer.ui.user;

import android.view.View;

import mivania.libdialog.R;
import mivania.libdialog.dialog.MoreDialog;

/**
 * Choices of the user-info "more" sheet, which changes the avatar: the first row picks a picture
 * from the album (permission check 111), the second takes one with the camera (check 112).
 */
class MoreDialogClickListener implements MoreDialog.MoreDialogListener {
    final UserInfoActivity activity;

    MoreDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row ids come from the dialog library's R, where the sheet's rows are declared; a tap
        // on any other view is ignored.
        switch (view.getId()) {
            case R.id.more_option_first:
                activity.checkPermissions(111);
                break;
            case R.id.more_option_second:
                activity.checkPermissions(112);
                break;
            default:
                break;
        }
    }
}
