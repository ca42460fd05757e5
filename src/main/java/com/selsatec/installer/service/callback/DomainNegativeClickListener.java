/*
 * Click handler with no fields and no body. It never calls a NoticeCallback, so cancelling sends
 * no area to any handler.
 */
package com.selsatec.installer.service.callback;

import android.view.View;

/**
 * Negative button of the domain dialog. It reports nothing; the dialog closes itself after the
 * click.
 */
class DomainNegativeClickListener implements View.OnClickListener {

    DomainNegativeClickListener() {
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
