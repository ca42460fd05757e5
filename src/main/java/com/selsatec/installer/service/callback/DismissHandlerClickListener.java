/*
 * Click listener for a dialog button: it closes the dialog, then runs the supplied ActionCallback
 * with the stored context when one was given.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.ActionCallback;

import mivania.libdialog.dialog.AlertDialog;

class DismissHandlerClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ActionCallback handler;
    final Context context;

    DismissHandlerClickListener(AlertDialog dialog, ActionCallback handler, Context context) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the action always starts with the dialog already closed, even
        // when the handler is null.
        this.dialog.dismiss();
        if (this.handler != null) {
            this.handler.performAction(this.context);
        }

    }
}
