package com.selsatec.installer.ui.user.manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the latitude text of StationActivity: after each change the save button is re-evaluated
 * through refreshSaveButton.
 */
class LatitudeWatcher implements TextWatcher {

    final StationActivity activity;

    LatitudeWatcher(StationActivity activity) {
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
