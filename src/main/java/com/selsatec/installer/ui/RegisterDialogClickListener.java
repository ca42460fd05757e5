/*
 * Handles the confirm button of the protocol dialog: it marks the protocol as agreed on the
 * activity, shows the checked icon, hides the unchecked one and closes the dialog.
 */
package com.selsatec.installer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.selsatec.installer.R;

class RegisterDialogClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    final AlertDialog confirmDialog;
    final ImageView visibleIcon;
    final ImageView hiddenIcon;

    RegisterDialogClickListener(RegisterActivity registerActivity, ImageView checkedIcon, ImageView uncheckedIcon, AlertDialog dialog) {
        this.registerActivity = registerActivity;
        this.visibleIcon = checkedIcon;
        this.hiddenIcon = uncheckedIcon;
        this.confirmDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        registerActivity.protocolButton.setText(registerActivity.context.getString(R.string.agreed_to_protocol));
        // The agreement is stored as the string "1", not a boolean; the separate agreed flag that
        // the form watcher reads is not changed here.
        registerActivity.agreeFlag = "1";
        visibleIcon.setVisibility(View.VISIBLE);
        hiddenIcon.setVisibility(View.GONE);
        confirmDialog.dismiss();
    }
}
