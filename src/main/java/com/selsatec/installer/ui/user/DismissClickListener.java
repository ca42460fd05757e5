/*
 * Click handler that dismisses the AlertDialog it was built with; onClick never uses the stored
 * UserInfoActivity.
 */
package com.selsatec.installer.ui.user;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final AlertDialog dialog;

    DismissClickListener(UserInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
