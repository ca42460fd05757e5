/*
 * Click listener that ignores the click and stores nothing, so every button it is set on behaves
 * the same.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

/**
 * Button of the scroll message dialog that reports nothing; the dialog closes itself after the
 * click.
 */
class ScrollNegativeClickListener implements View.OnClickListener {

    ScrollNegativeClickListener() {
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
