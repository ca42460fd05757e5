package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.InputCallback;

/**
 * Sends an empty value string together with the EditText to the input handler. Without a handler
 * the click does nothing.
 */
class PasswordClickListener implements View.OnClickListener {
    final DialogFactory outer;
    final InputCallback handler;
    final Context context;
    final EditText input;

    PasswordClickListener(DialogFactory outer, InputCallback handler, Context context, EditText input) {
        this.outer = outer;
        this.handler = handler;
        this.context = context;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            this.handler.handleInput(this.context, "", this.input);
        }

    }
}
