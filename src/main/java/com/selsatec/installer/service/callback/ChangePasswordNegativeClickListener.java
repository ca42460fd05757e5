/*
 * Click listener that sends a fixed empty string, with the stored context and EditText, to
 * InputCallback.handleInput. The positive button sends the typed password instead, and that string
 * is the only argument that differs.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.InputCallback;

/**
 * Sends an empty value string together with the EditText to the input handler. Without a handler
 * the click does nothing.
 */
class ChangePasswordNegativeClickListener implements View.OnClickListener {
    final InputCallback handler;
    final Context context;
    final EditText input;

    ChangePasswordNegativeClickListener(InputCallback handler, Context context, EditText input) {
        this.handler = handler;
        this.context = context;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            // The context and EditText are the ones captured at construction, not the clicked
            // view.
            this.handler.handleInput(this.context, "", this.input);
        }

    }
}
