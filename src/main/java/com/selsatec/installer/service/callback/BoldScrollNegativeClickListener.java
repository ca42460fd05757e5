/*
 * Click listener that ignores the click and holds no state, so several buttons can share one
 * instance.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

/**
 * Button of the scroll message dialog that reports nothing; the dialog closes itself after the
 * click.
 */
class BoldScrollNegativeClickListener implements View.OnClickListener {

    BoldScrollNegativeClickListener() {
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
