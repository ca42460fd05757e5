/*
 * Only a pair of constructors, each passed to the matching AddressWatcher constructor, so the host
 * type decides which button is checked.
 */
package com.selsatec.installer.ui.user.manager;

/**
 * Watches the comment text of either edit screen: in ProjectEditActivity a change re-evaluates the
 * submit button (updateSubmitState), in StationActivity the save button (refreshSaveButton).
 * Exactly one of the two hosts is set, by the constructor used.
 */
class CommentWatcher extends AddressWatcher {

    CommentWatcher(ProjectEditActivity activity) {
        super(activity);
    }

    CommentWatcher(StationActivity activity) {
        super(activity);
    }
}
