/*
 * Validates the registration form on submit in a fixed order and stops at the first failure with a
 * toast: account, phoneInvalid flag, verification code, both passwords (present, at least six
 * characters, equal after trimming), phone format, optional nickname format and referral code. On
 * success it shows progress, stores phone, password and invite code on the activity, writes the
 * credentials into the UserSession singleton, sets the protocol version to 5 and calls
 * requestCode.
 */
package com.selsatec.installer.ui;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.util.NetworkUtils;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before any check, so the keyboard is shown even when validation fails.
        activity.showKeyboard(activity.context, activity.verificationCodeInput);
        //获取用户名
        String account = activity.accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            activity.showToast(activity.context.getString(R.string.v5_account_input_hint_null_error), "");
            return;
        }
        if (activity.phoneInvalid) {
            activity.showToast(activity.context.getString(R.string.v5_warnalert_string5), "");
            return;
        }
        //获取短信验证码
        String code = activity.verificationCodeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            activity.showToast(activity.context.getString(R.string.v5_verifycode_input_hint_error), "");
            return;
        }
        //获取密码
        String password = activity.passwordInput.getText().toString();
        String confirm = activity.confirmInput.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
            activity.showToast(activity.context.getString(R.string.v5_password_error), "");
            return;
        }
        // Lengths are checked untrimmed, e.g. "12345 " passes at 6 characters, while the equality
        // check below uses trimmed text.
        if (password.length() < 6 || confirm.length() < 6) {
            activity.showToast(activity.context.getString(R.string.v5_account_input_hint_short_error), "");
            return;
        }
        if (!password.trim().equals(confirm.trim())) {
            activity.showToast(activity.context.getString(R.string.v5_warnalert_string3), "");
            return;
        }
        activity.phone = activity.phoneInput.getText().toString();
        // Checked after the password checks, so a bad phone is reported only once everything above
        // passes.
        if (!TextUtils.isEmpty(activity.phone) && NetworkUtils.getInstance(activity.context).isValidPhone(activity.phone)) {
            String nickname = activity.nameInput.getText().toString();
            // Nickname is optional: an empty name skips the format check, and a non-empty one is
            // validated after trimming.
            if (!TextUtils.isEmpty(nickname) && !NetworkUtils.getInstance(activity.context).isValidName(nickname.trim())) {
                activity.showToast(activity.context.getString(R.string.v5_name_input_hint_error), "");
                return;
            }
            activity.inviteCode = activity.referralInput.getText().toString();
            if (TextUtils.isEmpty(activity.inviteCode)) {
                activity.showToast(activity.context.getString(R.string.v5_app_register_referral_code), "");
                return;
            }
            // nextStep and the static protocolVersion are both set before requestCode, so the
            // request sees these values.
            activity.nextStep = 0;
            activity.showProgress();
            try {
                // Re-decodes the password's default-charset bytes as UTF-8; if that throws, the
                // raw text is kept.
                activity.password = new String(password.getBytes(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                activity.password = password;
            }
            UserSession us = UserSession.getInstance();
            // Only the phone is trimmed; the password is stored as entered, including any
            // surrounding spaces.
            us.setUserName(activity.phone.trim());
            us.setPassword(activity.password);
            AbsMinaManager.protocolVersion = 5;
            activity.requestCode(us, 5, false);
        } else {
            // Reached when the phone is empty or fails isValidPhone.
            activity.showToast(activity.context.getString(R.string.v5_phone_input_hint_error), "");
        }
    }
}
