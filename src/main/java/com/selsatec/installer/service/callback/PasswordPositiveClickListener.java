/*
 * Click listener for the server dialog's confirm button. Each click reads the entered address from
 * the AlertDialogSetServer and passes it, with the stored context, EditText, mode and payload, to
 * TypedEditCallback.handleTypedEdit.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.TypedEditCallback;

import mivania.libdialog.dialog.AlertDialogSetServer;

/**
 * Like PasswordNegativeClickListener, but the first text value is the server dialog's IP and the flag is
 * true. The second value stays empty.
 */
class PasswordPositiveClickListener implements View.OnClickListener {
    final AlertDialogSetServer serverDialog;
    final TypedEditCallback handler;
    final Context context;
    final EditText input;
    final int mode;
    final Object payload;

    PasswordPositiveClickListener(AlertDialogSetServer serverDialog, TypedEditCallback handler, Context context, EditText input, int mode, Object payload) {
        this.serverDialog = serverDialog;
        this.handler = handler;
        this.context = context;
        this.input = input;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // The IP is read at click time, before the null check, so it reflects the latest entry.
        String ip = this.serverDialog.getMsgIP();
        if (this.handler != null) {
            // PasswordNegativeClickListener calls this same method with empty strings and false. A
            // handler can therefore tell the two buttons apart by the flag without inspecting the
            // text.
            this.handler.handleTypedEdit(this.context, ip, "", this.input, this.mode, this.payload, true);
        }

    }
}
