/*
 * Click listener that calls the stored ActionCallback's performAction with the context captured at
 * construction. When the action is null, a click does nothing.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.ActionCallback;

class ServiceClickListener implements View.OnClickListener {

    final ActionCallback action;
    final Context context;

    ServiceClickListener(ActionCallback action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (null != action) {
            action.performAction(context);
        }
    }
}
