/*
 * Validates the password field. At six or more characters it sets phoneFilled, hides the info text
 * and may enable submit. When codeFilled is also set, it compares the password with its
 * confirmation and, if they differ, shows a mismatch message and disables the send-code control.
 * Shorter input clears phoneFilled, disables submit and the send-code control, and shows the
 * too-short hint for lengths 1 to 5.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selsatec.installer.R;

class RegisterPasswordWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            if (s.length() >= 6) {
                activity.phoneFilled = true;
                if (null != activity.infoText) {
                    activity.infoText.setVisibility(View.GONE);
                }
                // Enabling needs all six other flags; if any is false the button keeps its current
                // state.
                if (activity.isLoading && activity.nameFilled && activity.codeFilled && activity.passwordFilled && activity.agreed && activity.dialogShown) {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setAlpha(1.0f);
                    activity.submitButton.setOnClickListener(activity.submitListener);
                }
                // codeFilled is set by the confirm watcher at 6 or more characters, so a mismatch
                // is reported only once both fields are long enough.
                if (activity.codeFilled) {
                    String password_1 = activity.passwordInput.getText().toString();
                    String password_2 = activity.confirmInput.getText().toString();
                    // Compared without trimming, so a trailing space in one field counts as a
                    // mismatch here.
                    if (!password_1.equals(password_2)) {
                        if (null != activity.infoText) {
                            activity.infoText.setVisibility(View.VISIBLE);
                            activity.infoText.setText(activity.context.getString(R.string.v5_warnalert_string4));
                        }
                        activity.canSendCode = false;
                        if (null != activity.countdownView) {
                            activity.countdownView.setAlpha(0.5f);
                            activity.countdownView.setEnabled(false);
                        }
                    } else {
                        // On a match only the hint is hidden; canSendCode is not set back to true
                        // here, so re-enabling the send-code control happens only in the confirm
                        // watcher.
                        if (null != activity.infoText) {
                            activity.infoText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // e.g. typing a fifth character shows the short hint and deleting everything hides it;
        // both paths clear phoneFilled and lock submit and send-code.
        if (s.length() <= 0 || s.length() < 6) {
            if (s.length() > 0 && s.length() < 6) {
                if (null != activity.infoText) {
                    activity.infoText.setVisibility(View.VISIBLE);
                    activity.infoText.setText(activity.context.getString(R.string.v5_account_input_hint_short_error));
                }
            } else if (s.length() <= 0) {
                if (null != activity.infoText) activity.infoText.setVisibility(View.GONE);
            }
            activity.phoneFilled = false;
            activity.submitButton.setEnabled(false);
            activity.submitButton.setAlpha(0.5f);
            activity.submitButton.setOnClickListener(null);
            activity.canSendCode = false;
            if (null != activity.countdownView) {
                activity.countdownView.setAlpha(0.5f);
                activity.countdownView.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
