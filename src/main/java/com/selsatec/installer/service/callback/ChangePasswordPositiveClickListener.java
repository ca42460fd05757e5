/*
 * Click listener for the change-password confirm button. On each click it reads the new-password
 * text from the dialog and passes it, with the stored context and EditText, to
 * InputCallback.handleInput.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.InputCallback;

import mivania.libdialog.dialog.AlertDialogChangePassword;

/**
 * Passes the dialog's new-password text, read at click time, to the input handler along with the
 * EditText.
 */
class ChangePasswordPositiveClickListener implements View.OnClickListener {
    final AlertDialogChangePassword passwordDialog;
    final InputCallback handler;
    final Context context;
    final EditText input;

    ChangePasswordPositiveClickListener(AlertDialogChangePassword passwordDialog, InputCallback handler, Context context, EditText input) {
        this.passwordDialog = passwordDialog;
        this.handler = handler;
        this.context = context;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // passwordDialog is dereferenced before the handler check, so it must be non-null even
        // when handler is null.
        String newPassword = this.passwordDialog.getMsgChangeNew();
        // With no handler the text is read but not used.
        if (this.handler != null) {
            // The negative button calls this same method with an empty string, so the string
            // argument is the only difference between the two buttons.
            this.handler.handleInput(this.context, newPassword, this.input);
        }

    }
}
