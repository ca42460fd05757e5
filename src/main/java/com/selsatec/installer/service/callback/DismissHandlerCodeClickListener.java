/*
 * Click listener that pairs a dialog with a request code fixed at construction. One CodeCallback
 * can then serve several dialogs and tell them apart by that code.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.CodeCallback;

import mivania.libdialog.dialog.AlertDialog;

/**
 * Positive button of the code dialog: closes the dialog, then reports the dialog's request code
 * to the code handler.
 */
class DismissHandlerCodeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CodeCallback handler;
    final Context context;
    final int code;

    DismissHandlerCodeClickListener(AlertDialog dialog, CodeCallback handler, Context context, int code) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first closes the dialog before the handler runs. The dialog also closes when
        // no handler was supplied.
        this.dialog.dismiss();
        if (this.handler != null) {
            this.handler.handleCode(this.context, this.code);
        }
    }
}
