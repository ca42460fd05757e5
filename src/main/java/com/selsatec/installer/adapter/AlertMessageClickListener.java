/*
 * Forwards a tap on an alert row to the owning adapter's listener, passing the bean and note type
 * captured when the row was bound; if no listener is set at tap time, the tap is ignored.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.AlertMessageBean;

class AlertMessageClickListener implements View.OnClickListener {
    final AlertMessageAdapter owner;
    final AlertMessageBean alertMessage;
    final int noteType;

    AlertMessageClickListener(AlertMessageAdapter owner,
                              AlertMessageBean alertMessage, int noteType) {
        this.owner = owner;
        this.alertMessage = alertMessage;
        this.noteType = noteType;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAlertMessageClick(alertMessage, noteType);
        }
    }
}
