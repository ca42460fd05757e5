/*
 * Does for the password field what FirstFieldTextWatcher does for the user name. It keeps
 * passwordEntered in step with the field, dims or brightens passwordIcon, and enables titleView
 * with passwordVisibilityListener when both fields have text. Unlike the first watcher, it rereads
 * the user name field, so titleView can be enabled even if userNameEntered was not yet set.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SecondFieldTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    SecondFieldTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 0) {
                activity.passwordEntered = true;
                activity.passwordIcon.setAlpha(1f);
                // Reading the field directly covers a name that got there without the first
                // watcher marking it; an empty name leaves the flag as it was.
                String userName = activity.userNameInput.getText().toString();
                if (!TextUtils.isEmpty(userName)){
                    activity.userNameEntered = true;
                }
                if (activity.userNameEntered){
                    activity.titleView.setEnabled(true);
                    activity.titleView.setAlpha(1f);
                    activity.titleView.setOnClickListener(activity.passwordVisibilityListener);
                }
            }
        }
        // An empty password disables titleView and clears its listener whatever the user name
        // holds.
        if (s.length() <= 0){
            activity.passwordEntered = false;
            activity.titleView.setEnabled(false);
            activity.titleView.setAlpha(0.5f);
            activity.titleView.setOnClickListener(null);
            activity.passwordIcon.setAlpha(0.5f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
