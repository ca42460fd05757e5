/*
 * Click listener with an empty onClick. It only holds the DialogFactory given at construction.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

class NoOpClickListenerB implements View.OnClickListener {

    final DialogFactory owner;

    NoOpClickListenerB(DialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
