/*
 * Click listener that keeps one dialog's request code, payload, input field and status view. When
 * clicked it hands them all back to EditViewCallback.handleEditView, so the handler can read or
 * reset the field itself.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.installer.service.EditViewCallback;

/**
 * Negative button of the single-input dialog: reports action 0 (only the keyboard is handled) with the request code, payload, input field and status view.
 */
class EditViewNegativeClickListener implements View.OnClickListener {
    final EditViewCallback handler;
    final Context context;
    final int code;
    final Object payload;
    final EditText input;
    final TextView display;

    EditViewNegativeClickListener(EditViewCallback handler, Context context, int code, Object payload, EditText input, TextView display) {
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
            // No text is read here, so the handler must take it from the EditText. The view
            // argument is ignored, and a null handler turns the click into a no-op.
            this.handler.handleEditView(this.context, this.code, 0, this.payload, this.input, this.display);
        }
    }
}
