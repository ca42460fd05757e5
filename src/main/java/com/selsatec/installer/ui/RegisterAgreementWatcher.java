/*
 * Watches a text field of the register form and records in dialogShown whether it holds text. When
 * it becomes non-empty and every other form flag, including isLoading, is set, the submit button
 * is enabled; emptying the field disables it.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterAgreementWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterAgreementWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            activity.dialogShown = true;
            if (activity.isLoading && activity.nameFilled && activity.phoneFilled && activity.codeFilled
                    && activity.passwordFilled && activity.agreed) {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setAlpha(1.0f);
                activity.submitButton.setOnClickListener(activity.submitListener);
            }
        }
        // The disabled state also removes the click listener, so a 0.5-alpha button does nothing
        // even if clicked.
        if (s.length() <= 0) {
            activity.dialogShown = false;
            activity.submitButton.setEnabled(false);
            activity.submitButton.setAlpha(0.5f);
            activity.submitButton.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
