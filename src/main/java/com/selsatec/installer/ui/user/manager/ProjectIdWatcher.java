/*
 * Adds nothing to AddressWatcher; its only constructor takes the project edit host.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the project ID text of ProjectEditActivity: after each change the submit button is
 * re-evaluated through updateSubmitState.
 */
class ProjectIdWatcher extends AddressWatcher {

    ProjectIdWatcher(ProjectEditActivity activity) {
        super(activity);
    }
}
