/*
 * Handles the server dialog's cancel button by reporting to the EditPairCallback with the context
 * and input field stored at construction. Every click makes the same call, since nothing here
 * depends on what the user typed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.service.EditPairCallback;

class ServerNegativeClickListener implements View.OnClickListener {

    /**
     * May be null, in which case a click does nothing at all.
     */
    final EditPairCallback listener;
    final Context context;
    final EditText input;

    ServerNegativeClickListener(EditPairCallback listener, Context context, EditText input) {
        this.listener = listener;
        this.context = context;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Passes two empty strings and false along with the input field; this class never reads
        // the field's text itself.
        if (null != listener) {
            listener.handleEditPair(context, "", "",
                    input, false);
        }
    }
}
