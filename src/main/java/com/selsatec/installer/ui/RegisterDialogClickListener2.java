package com.selsatec.installer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.selsatec.installer.R;

class RegisterDialogClickListener2 implements View.OnClickListener {

    final RegisterActivity activity;
    final ImageView successIcon;
    final ImageView failIcon;
    final AlertDialog dialog;

    RegisterDialogClickListener2(RegisterActivity activity, ImageView successIcon, ImageView failIcon, AlertDialog dialog) {
        this.activity = activity;
        this.successIcon = successIcon;
        this.failIcon = failIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sets the protocol button text and sets agreeFlag to "0". Shows the fail icon in
        // place of the success icon, then closes the dialog.
        activity.protocolButton.setText(activity.context.getString(R.string.v5_register));
        activity.agreeFlag = "0";
        successIcon.setVisibility(View.GONE);
        failIcon.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
