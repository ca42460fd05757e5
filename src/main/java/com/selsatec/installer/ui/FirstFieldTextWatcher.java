/*
 * Keeps LoginActivity's userNameEntered flag in step with the user name field and dims or
 * brightens userNameIcon to match. titleView is enabled with passwordVisibilityListener only when
 * passwordEntered, set by SecondFieldTextWatcher, is already true, so the two watchers together
 * gate titleView.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FirstFieldTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    FirstFieldTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For non-empty input, titleView is enabled only if the password field has already
        // reported text; otherwise just the flag and icon change.
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 0) {
                activity.userNameEntered = true;
                activity.userNameIcon.setAlpha(1f);
                if (activity.passwordEntered){
                    activity.titleView.setEnabled(true);
                    activity.titleView.setAlpha(1f);
                    activity.titleView.setOnClickListener(activity.passwordVisibilityListener);
                }
            }
        }
        // Emptying the field disables titleView and removes its listener at once, whatever the
        // password state; alpha 0.5 marks it inactive.
        if (s.length() <= 0){
            activity.userNameEntered = false;
            activity.titleView.setEnabled(false);
            activity.titleView.setAlpha(0.5f);
            activity.titleView.setOnClickListener(null);
            activity.userNameIcon.setAlpha(0.5f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
