/*
 * Click listener that always closes its AlertDialog. If a CodeCallback was given, it also sends
 * the fixed code -99 with the stored context. It keeps no request code, so handlers cannot tell
 * which dialog was closed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.CodeCallback;

import mivania.libdialog.dialog.AlertDialog;

/**
 * Negative button of the code dialog: closes the dialog and reports -99, the code every
 * CodeCallback reads as "closed without confirming" (SplashActivity exits on it, UserInfoActivity
 * only logs it, ...). The dialog's own request code is not sent.
 */
class NoOpClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CodeCallback handler;
    final Context context;

    NoOpClickListener(AlertDialog dialog, CodeCallback handler, Context context) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog closes even when the handler is null.
        this.dialog.dismiss();
        if (this.handler != null) {
            this.handler.handleCode(this.context, -99);
        }
    }
}
