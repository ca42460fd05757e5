/*
 * Only names a field; all the logic is in AddressWatcher, with StationActivity set as host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the coil-in (access items) text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class CoilInWatcher extends AddressWatcher {

    CoilInWatcher(StationActivity activity) {
        super(activity);
    }
}
