package com.selsatec.installer.ui.user.manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the comment text of either edit screen: in ProjectEditActivity a change re-evaluates the
 * submit button (updateSubmitState), in StationActivity the save button (refreshSaveButton).
 * Exactly one of the two hosts is set, by the constructor used.
 */
class CommentWatcher implements TextWatcher {

    final ProjectEditActivity projectActivity;
    final StationActivity stationActivity;

    CommentWatcher(ProjectEditActivity activity) {
        this.projectActivity = activity;
        this.stationActivity = null;
    }

    CommentWatcher(StationActivity activity) {
        this.projectActivity = null;
        this.stationActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (projectActivity != null) {
            projectActivity.updateSubmitState();
        } else {
            stationActivity.refreshSaveButton();
        }
    }
}
