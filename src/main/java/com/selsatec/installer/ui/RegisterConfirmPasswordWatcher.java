/*
 * Validates the confirm-password field. Six or more characters set codeFilled, hide the info text
 * and may enable submit; once phoneFilled is also set, the two password fields are compared, and
 * the send-code control is enabled only when they match and checkFailed is false. A length from 1
 * to 5 shows the too-short hint, and any length under 6 clears codeFilled, disables submit and
 * blocks sending the code.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selsatec.installer.R;

class RegisterConfirmPasswordWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterConfirmPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            if (s.length() >= 6) {
                activity.codeFilled = true;
                if (null != activity.infoText) {
                    activity.infoText.setVisibility(View.GONE);
                }
                // All six other flags must hold; with agreed false, for example, the button is
                // left as it was, neither enabled nor disabled here.
                if (activity.isLoading && activity.nameFilled && activity.phoneFilled && activity.passwordFilled && activity.agreed && activity.dialogShown) {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setAlpha(1.0f);
                    activity.submitButton.setOnClickListener(activity.submitListener);
                }
                // phoneFilled is set by RegisterPasswordWatcher once the password field reaches 6
                // characters, so the comparison runs only when both fields are long enough.
                if (activity.phoneFilled) {
                    String password_1 = activity.passwordInput.getText().toString();
                    String password_2 = activity.confirmInput.getText().toString();
                    // Compared without trimming, so "abc123" and "abc123 " count as different
                    // here, although the submit listener compares trimmed values.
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
                        if (null != activity.infoText)activity.infoText.setVisibility(View.GONE);
                        // checkFailed keeps the send-code control disabled even when the passwords
                        // match.
                        if (activity.checkFailed) {
                            activity.canSendCode = false;
                            if (null != activity.countdownView) {
                                activity.countdownView.setAlpha(0.5f);
                                activity.countdownView.setEnabled(false);
                            }
                        } else {
                            activity.canSendCode = true;
                            if (null != activity.countdownView) {
                                activity.countdownView.setAlpha(1.0f);
                                activity.countdownView.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
        // The second condition alone covers the first. e.g. length 3 shows the short hint, length
        // 0 hides the info text, and both fall through to the reset below.
        if (s.length() <= 0 || s.length() < 6) {
            if (s.length() > 0 && s.length() < 6) {
                if (null != activity.infoText) {
                    activity.infoText.setVisibility(View.VISIBLE);
                    activity.infoText.setText(activity.context.getString(R.string.v5_account_input_hint_short_error));
                }
            } else if (s.length() <= 0) {
                if (null != activity.infoText) activity.infoText.setVisibility(View.GONE);
            }
            // With codeFilled false, the enable checks in the other watchers fail until this field
            // reaches 6 characters again.
            activity.codeFilled = false;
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
