package com.selsatec.installer.ui.user.manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the station ID (attached in create mode only) text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class StationIdWatcher implements TextWatcher {

    final StationActivity activity;

    StationIdWatcher(StationActivity activity) {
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
        activity.refreshSaveButton();
    }
}
