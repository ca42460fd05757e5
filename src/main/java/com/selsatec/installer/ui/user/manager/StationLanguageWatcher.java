/*
 * Adds no behavior of its own; the station constructor of AddressWatcher fixes the host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the language text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class StationLanguageWatcher extends AddressWatcher {

    StationLanguageWatcher(StationActivity activity) {
        super(activity);
    }
}
