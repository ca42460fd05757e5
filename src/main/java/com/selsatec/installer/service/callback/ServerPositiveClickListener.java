/*
 * Connects the server dialog's confirm button to an EditPairCallback. The constructor only stores
 * its four arguments. Each click reads the dialog's current values, so edits made after the
 * listener was built are included.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.EditPairCallback;

import mivania.libdialog.dialog.AlertDialogSetServer;

/**
 * Confirms the server dialog. It reads the IP and port when clicked and passes both to the
 * edit-pair handler with the flag set to true.
 */
class ServerPositiveClickListener implements View.OnClickListener {
    /**
     * Must not be null: onClick reads from it before checking the handler.
     */
    final AlertDialogSetServer serverDialog;
    final EditPairCallback handler;
    final Context context;
    final EditText input;

    ServerPositiveClickListener(AlertDialogSetServer serverDialog, EditPairCallback handler, Context context, EditText input) {
        this.serverDialog = serverDialog;
        this.handler = handler;
        this.context = context;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Both values are read at click time, not in the constructor, so they reflect the last
        // text typed.
        String ip = this.serverDialog.getMsgIP();
        String port = this.serverDialog.getMsgPort();
        // With no handler the values are read but the click has no effect.
        if (this.handler != null) {
            this.handler.handleEditPair(this.context, ip, port, this.input, true);
        }

    }
}
