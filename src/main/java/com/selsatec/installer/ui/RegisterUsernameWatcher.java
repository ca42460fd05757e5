/*
 * Tracks the name field in nameFilled. Any text sets it and enables submit when every other form
 * flag, including isLoading and dialogShown, is already set; clearing the field resets it and
 * disables the submit button along with its click handler.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterUsernameWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterUsernameWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            activity.nameFilled = true;
            if (activity.isLoading && activity.phoneFilled && activity.codeFilled &&
                    activity.passwordFilled && activity.agreed && activity.dialogShown) {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setAlpha(1.0f);
                activity.submitButton.setOnClickListener(activity.submitListener);
            }
        }

        // Empty input disables unconditionally, so one empty field is enough to block submission
        // whatever the other flags say.
        if (s.length() <= 0) {
            activity.nameFilled = false;
            activity.submitButton.setEnabled(false);
            activity.submitButton.setAlpha(0.5f);
            activity.submitButton.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
