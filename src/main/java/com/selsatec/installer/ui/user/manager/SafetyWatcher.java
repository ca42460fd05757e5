/*
 * Adds nothing to AddressWatcher; its only constructor takes the station host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the safety text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class SafetyWatcher extends AddressWatcher {

    SafetyWatcher(StationActivity activity) {
        super(activity);
    }
}
