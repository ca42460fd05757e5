/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view is clicked.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

import mivania.libdialog.dialog.AlertDialog;

class DismissClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
