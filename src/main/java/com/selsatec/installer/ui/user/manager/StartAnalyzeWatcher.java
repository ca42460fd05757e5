/*
 * Adds no behavior of its own; the station constructor of AddressWatcher fixes the host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the start-analyze text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class StartAnalyzeWatcher extends AddressWatcher {

    StartAnalyzeWatcher(StationActivity activity) {
        super(activity);
    }
}
