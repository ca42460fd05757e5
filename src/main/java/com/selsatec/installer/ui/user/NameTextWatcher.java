/*
 * Re-enables the save button of the project property screen from the name field's afterTextChanged
 * hook; the other two callbacks do nothing.
 */
package com.selsatec.installer.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the project name of ProjectPropertyActivity. Saving with an empty name leaves the save
 * button disabled; once the name is non-empty again the button is enabled and shown at full
 * opacity.
 */
class NameTextWatcher implements TextWatcher {
    final ProjectPropertyActivity activity;

    NameTextWatcher(ProjectPropertyActivity activity) {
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
        // An empty name returns without touching the button, which stays as it was; the null check
        // covers a change that arrives before the button is bound.
        if (TextUtils.isEmpty(s) || activity.saveButton == null) {
            return;
        }
        activity.saveButton.setEnabled(true);
        // Full alpha goes with setEnabled(true) to give the enabled look.
        activity.saveButton.setAlpha(1f);
    }
}
