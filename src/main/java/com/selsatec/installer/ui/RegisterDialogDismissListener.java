/*
 * Click listener that only dismisses the given dialog; the stored activity is not used.
 */
package com.selsatec.installer.ui;

import android.app.AlertDialog;
import android.view.View;

class RegisterDialogDismissListener implements View.OnClickListener {

    final RegisterActivity activity;
    final AlertDialog dialog;

    RegisterDialogDismissListener(RegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
