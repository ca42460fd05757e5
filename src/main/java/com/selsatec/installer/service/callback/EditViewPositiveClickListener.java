/*
 * Click listener that pairs with EditViewNegativeClickListener. It stores one dialog's code,
 * payload, EditText and TextView and forwards them to EditViewCallback.handleEditView on each
 * click.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.installer.service.EditViewCallback;

/**
 * Positive button of the single-input dialog: reports action 1 (apply the typed text) with the request code, payload, input field and status view.
 */
class EditViewPositiveClickListener implements View.OnClickListener {
    final EditViewCallback handler;
    final Context context;
    final int code;
    final Object payload;
    final EditText input;
    final TextView display;

    EditViewPositiveClickListener(EditViewCallback handler, Context context, int code, Object payload, EditText input, TextView display) {
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.payload = payload;
        this.input = input;
        this.display = display;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            // Sending 1 instead of 0 is the only difference from the negative listener. The typed
            // text stays in the EditText for the handler to read, and nothing happens without a
            // handler.
            this.handler.handleEditView(this.context, this.code, 1, this.payload, this.input, this.display);
        }
    }
}
