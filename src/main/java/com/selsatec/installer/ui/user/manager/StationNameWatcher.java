/*
 * Adds no behavior of its own; the station constructor of AddressWatcher fixes the host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the station name text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class StationNameWatcher extends AddressWatcher {

    StationNameWatcher(StationActivity activity) {
        super(activity);
    }
}
