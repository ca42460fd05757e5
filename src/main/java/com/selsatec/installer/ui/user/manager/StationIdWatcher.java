/*
 * Adds no behavior of its own; the station constructor of AddressWatcher fixes the host, as for
 * the other fields.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the station ID (attached in create mode only) text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class StationIdWatcher extends AddressWatcher {

    StationIdWatcher(StationActivity activity) {
        super(activity);
    }
}
