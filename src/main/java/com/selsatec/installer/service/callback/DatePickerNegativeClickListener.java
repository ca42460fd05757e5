/*
 * Click handler with no fields and no body. It never calls a MessageCallback, so cancelling sends
 * no date to any handler.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

/**
 * Negative button of the date picker dialog. It reports nothing; the dialog closes itself after the
 * click.
 */
class DatePickerNegativeClickListener implements View.OnClickListener {

    DatePickerNegativeClickListener() {
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
