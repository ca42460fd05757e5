/*
 * Click listener that runs a wrapped listener and then dismisses a CountdownDialog, so the wrapped
 * handler still runs while the dialog is open.
 */
package com.selsatec.installer.widget;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final CountdownDialog panel;
    final View.OnClickListener wrappedListener;

    DelegatingClickListener(CountdownDialog panel, View.OnClickListener wrapped) {
        this.panel = panel;
        this.wrappedListener = wrapped;
    }

    @Override
    public void onClick(View v) {
        wrappedListener.onClick(v);
        panel.dismiss();
    }
}
