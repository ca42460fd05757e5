/*
 * Click listener that keeps three integers and a payload fixed when the dialog is built. On click
 * it returns them unchanged to EditCallback.handleEdit, so one handler can route many dialogs by
 * method, action and hint.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.EditCallback;

/**
 * Negative button of the edit dialog: reports the three codes and the payload with the flag false (not confirmed).
 * The plain alert dialog has no input field, so the EditText passed on is null.
 */
class EditNegativeClickListener implements View.OnClickListener {
    final EditCallback handler;
    final Context context;
    final int method;
    final int action;
    final int hint;
    final Object payload;

    EditNegativeClickListener(EditCallback handler, Context context, int method, int action, int hint, Object payload) {
        this.handler = handler;
        this.context = context;
        this.method = method;
        this.action = action;
        this.hint = hint;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            // The final false is the only difference from EditPositiveClickListener. A null
            // handler turns the click into a no-op.
            this.handler.handleEdit(this.context, this.method, this.action, this.hint, this.payload, null, false);
        }
    }
}
