/*
 * Watches a registration field and keeps the submit button in step with the form: text plus all
 * six readiness flags enables it, empty text disables it, and every edit then triggers
 * checkAccount.
 */
package com.selsatec.installer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterFormWatcher implements TextWatcher {
    final RegisterActivity registerActivity;

    RegisterFormWatcher(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With text present but any flag still false, the button keeps whatever state it had; only
        // isLoading changes.
        if(!TextUtils.isEmpty(s) && s.length() > 0) {
            registerActivity.isLoading = true;
            if(registerActivity.nameFilled && registerActivity.phoneFilled && (registerActivity.codeFilled) && registerActivity.passwordFilled && registerActivity.agreed && registerActivity.dialogShown) {
                registerActivity.submitButton.setEnabled(true);
                registerActivity.submitButton.setAlpha(1f);
                registerActivity.submitButton.setOnClickListener(registerActivity.submitListener);
            }
        }
        // Empty text always disables the button, dims it to half opacity and removes its click
        // listener, whatever the flags say.
        if(s.length() <= 0) {
            registerActivity.isLoading = false;
            registerActivity.submitButton.setEnabled(false);
            registerActivity.submitButton.setAlpha(0.5f);
            registerActivity.submitButton.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs the account check after every edit.
        registerActivity.checkAccount(s);
    }
}
