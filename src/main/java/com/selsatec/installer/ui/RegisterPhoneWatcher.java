/*
 * Tracks a form field: any input sets passwordFilled and may enable submit if all other flags
 * hold, while empty input clears it and disables submit. The tip view is hidden whenever the
 * length is not 11, and after every change the text goes to activity.checkPhone.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            activity.passwordFilled = true;
            // isLoading and dialogShown are required too, so typing here alone never enables the
            // button.
            if (activity.isLoading && activity.nameFilled && activity.phoneFilled && activity.codeFilled
                    && activity.agreed && activity.dialogShown) {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setAlpha(1.0f);
                activity.submitButton.setOnClickListener(activity.submitListener);
            }
        }
        if (s.length() <= 0) {
            activity.passwordFilled = false;
            activity.submitButton.setEnabled(false);
            activity.submitButton.setAlpha(0.5f);
            activity.submitButton.setOnClickListener(null);
        }
        // 号码不是11位时隐藏提示
        if ((TextUtils.isEmpty(s) || s.length() != 11) && activity.tipView != null) {
            activity.tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Android calls this after onTextChanged for the same edit, so checkPhone sees the flags
        // already updated.
        activity.checkPhone(s);
    }
}
