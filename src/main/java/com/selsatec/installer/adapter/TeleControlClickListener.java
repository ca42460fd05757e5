/*
 * Reports a tap on a tele-control row to the owning adapter's listener with the bean captured at
 * bind time; if no listener is set at tap time, the tap is ignored.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.ModuleTeleControlBean;

class TeleControlClickListener implements View.OnClickListener {
    final TeleControlAdapter owner;
    final ModuleTeleControlBean teleControl;

    TeleControlClickListener(TeleControlAdapter owner, ModuleTeleControlBean teleControl) {
        this.owner = owner;
        this.teleControl = teleControl;
    }

    @Override
    public void onClick(View v) {
        if (owner.teleControlListener != null) {
            owner.teleControlListener.onTeleControlClick(teleControl);
        }
    }
}
