/*
 * Click listener whose onClick does nothing. It only keeps a reference to the DialogFactory passed
 * in.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

class NoOpClickListenerA implements View.OnClickListener {

    final DialogFactory owner;

    NoOpClickListenerA(DialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
