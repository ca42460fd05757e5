/*
 * Adds nothing to AddressWatcher; its only constructor takes the project host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the project name text of ProjectEditActivity: after each change the submit button is
 * re-evaluated through updateSubmitState.
 */
class NameWatcher extends AddressWatcher {

    NameWatcher(ProjectEditActivity activity) {
        super(activity);
    }
}
