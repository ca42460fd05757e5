/*
 * Click handler for a gender choice dialog: it stores "0" in the activity's sexFlag, hides the
 * male icon, shows the female icon, closes the dialog and passes the new flag to the activity's
 * uploadImage.
 */
package com.selsatec.installer.ui.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

class GenderClickListener implements View.OnClickListener {
    final ImageView maleIcon;
    final ImageView femaleIcon;
    final AlertDialog genderDialog;
    final UserInfoActivity activity;

    GenderClickListener(UserInfoActivity activity, ImageView maleIcon, ImageView femaleIcon, AlertDialog genderDialog) {
        this.activity = activity;
        this.maleIcon = maleIcon;
        this.femaleIcon = femaleIcon;
        this.genderDialog = genderDialog;
    }

    @Override
    public void onClick(View v) {
        activity.sexFlag = "0";
        maleIcon.setVisibility(View.GONE);
        femaleIcon.setVisibility(View.VISIBLE);
        genderDialog.dismiss();
        // The flag is read back from the activity after being set, so uploadImage receives the
        // value just stored.
        String sexFlag = activity.sexFlag;
        activity.uploadImage(1202, 25, "性别", sexFlag);
    }

}
