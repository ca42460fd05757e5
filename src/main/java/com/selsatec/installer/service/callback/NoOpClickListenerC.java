/*
 * Click listener that ignores clicks. Its only state is the DialogFactory reference passed to its
 * constructor.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

class NoOpClickListenerC implements View.OnClickListener {

    final DialogFactory owner;

    NoOpClickListenerC(DialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
