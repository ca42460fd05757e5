/*
 * Click listener that holds a payload and an EditText from construction. On each click it returns
 * them to GenericInputCallback.handleGenericInput and leaves reading any typed text to the
 * handler.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.GenericInputCallback;

/**
 * Sends the fixed mode 0 with the payload and EditText to the generic input handler.
 * InputPositiveClickListener differs only in sending 1.
 */
class InputNegativeClickListener implements View.OnClickListener {
    final GenericInputCallback handler;
    final Context context;
    final Object payload;
    final EditText input;

    InputNegativeClickListener(GenericInputCallback handler, Context context, Object payload, EditText input) {
        this.handler = handler;
        this.context = context;
        this.payload = payload;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // A null handler makes the click do nothing.
        if (this.handler != null) {
            // The context passed is the one stored at construction, not the clicked view's. The
            // view argument is ignored.
            this.handler.handleGenericInput(this.context, 0, this.payload, this.input);
        }

    }
}
