/*
 * Click listener that holds a request code and an arbitrary payload fixed at construction. A click
 * closes its AlertDialog and returns both to a TypedCallback, so the handler can act on the object
 * the dialog was shown for.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.TypedCallback;

import mivania.libdialog.dialog.AlertDialog;

/**
 * Positive button of the typed dialog: closes the dialog, then hands the request code and the
 * dialog's payload to the typed handler.
 */
class DismissHandlerTypedClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final TypedCallback handler;
    final Context context;
    final int code;
    final Object payload;

    DismissHandlerTypedClickListener(AlertDialog dialog, TypedCallback handler, Context context, int code, Object payload) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        // The dialog closes whether or not a handler exists.
        this.dialog.dismiss();
        if (this.handler != null) {
            // The payload is passed as the same reference it was built with; a null payload is
            // passed as null.
            this.handler.handleTyped(this.context, this.code, this.payload);
        }
    }
}
