/*
 * Holds the dialog, callback, context and payload for the typed dialog's cancel button. A click
 * uses only the dialog.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.TypedCallback;

import mivania.libdialog.dialog.AlertDialog;

/**
 * Negative button of the typed dialog: only closes the dialog. Unlike the code dialog's negative
 * button it reports nothing, since a TypedCallback acts on any code it gets (StationActivity sends
 * an update for every code but 102).
 */
class TypedNegativeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final TypedCallback handler;
    final Context context;
    final Object payload;

    TypedNegativeClickListener(AlertDialog dialog, TypedCallback handler, Context context, Object payload) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // dialog must be non-null, because dismiss is called without a check.
        this.dialog.dismiss();
    }
}
