/*
 * Adds no behavior of its own; the station constructor of AddressWatcher fixes the host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the electric industry (grade) text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class ElectricIndustryWatcher extends AddressWatcher {

    ElectricIndustryWatcher(StationActivity activity) {
        super(activity);
    }
}
