/*
 * Runnable that dismisses the CountdownDialog held by a TelecontrolCallback; the callback posts it
 * two seconds after a success result.
 */
package com.selsatec.installer.widget;

class DismissRunnable implements Runnable {
    final TelecontrolCallback callback;
    DismissRunnable(TelecontrolCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.panel.dismiss();
    }
}
