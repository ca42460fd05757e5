/*
 * Adds nothing to AddressWatcher; its only constructor takes the station host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the longitude text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class LongitudeWatcher extends AddressWatcher {

    LongitudeWatcher(StationActivity activity) {
        super(activity);
    }
}
