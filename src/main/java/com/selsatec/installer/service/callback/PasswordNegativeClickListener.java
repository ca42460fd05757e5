/*
 * Click listener that stores an EditText, an int mode and a payload at construction. On each click
 * it returns all three, with the stored context, to TypedEditCallback.handleTypedEdit, so the
 * handler knows which field and mode the dialog was opened for.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.TypedEditCallback;

/**
 * Passes mode and payload to the typed-edit handler. Both text values are empty and the flag is
 * false, unlike the server variant.
 */
class PasswordNegativeClickListener implements View.OnClickListener {
    final TypedEditCallback handler;
    final Context context;
    final EditText input;
    final int mode;
    final Object payload;

    PasswordNegativeClickListener(TypedEditCallback handler, Context context, EditText input, int mode, Object payload) {
        this.handler = handler;
        this.context = context;
        this.input = input;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // A null handler makes the click do nothing.
        if (this.handler != null) {
            // Nothing is read from a dialog, so every click makes the same call. The view argument
            // is ignored.
            this.handler.handleTypedEdit(this.context, "", "", this.input, this.mode, this.payload, false);
        }

    }
}
