package com.selsatec.installer.service.callback;

import android.view.View;

import mivania.libdialog.dialog.AlertDialog;

class DismissClickListener implements View.OnClickListener {

    final DialogFactory owner;
    final AlertDialog dialog;

    DismissClickListener(DialogFactory owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog given at construction, so that dialog must not be null.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
