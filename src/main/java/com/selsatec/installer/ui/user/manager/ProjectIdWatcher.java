package com.selsatec.installer.ui.user.manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the project ID text of ProjectEditActivity: after each change the submit button is
 * re-evaluated through updateSubmitState.
 */
class ProjectIdWatcher implements TextWatcher {

    final ProjectEditActivity activity;

    ProjectIdWatcher(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
