/*
 * Click listener that runs the supplied ActionCallback with the stored context; with a null
 * handler a click does nothing.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.ActionCallback;

class HandlerClickListener implements View.OnClickListener {
    final ActionCallback handler;
    final Context context;

    HandlerClickListener(ActionCallback handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            this.handler.performAction(this.context);
        }

    }
}
