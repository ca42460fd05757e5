/*
 * Click listener that stores a payload and an EditText at construction. When clicked it passes
 * both, with the stored context, to GenericInputCallback.handleGenericInput; any typed text stays
 * in the field for the handler to read.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.GenericInputCallback;

/**
 * Sends the fixed mode 1 with the payload and EditText to the generic input handler.
 * InputNegativeClickListener differs only in sending 0.
 */
class InputPositiveClickListener implements View.OnClickListener {
    final GenericInputCallback handler;
    final Context context;
    final Object payload;
    final EditText input;

    InputPositiveClickListener(GenericInputCallback handler, Context context, Object payload, EditText input) {
        this.handler = handler;
        this.context = context;
        this.payload = payload;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // A null handler makes the click do nothing.
        if (this.handler != null) {
            // The clicked view is ignored, so the listener acts the same on any view it is
            // attached to.
            this.handler.handleGenericInput(this.context, 1, this.payload, this.input);
        }

    }
}
