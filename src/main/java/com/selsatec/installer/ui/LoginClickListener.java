/*
 * Handles the login button on LoginActivity. While passwordVisible is false it shows a scrollable
 * hint dialog and does not log in. Otherwise it turns off AppConfig.autoLogin and starts the
 * storage permission request instead of logging in directly.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.callback.DialogFactory;

class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;


    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only this flag's value decides between showing the dialog and making the permission
        // request.
        if (!activity.passwordVisible) {
            Context context = activity.getApplicationContext();
            String title = context.getString(R.string.dialog_hint);
            String contentText = context.getString(R.string.i_see);
            String buttonText = context.getString(R.string.read_agree_ua_pp);
            new DialogFactory().createScrollDialog(activity, true, false,
                    true, false, title, contentText, "", buttonText, false);
        } else {
            // Cleared before the permission request, so it is already false when any
            // granted-permission callback runs.
            AppConfig.autoLogin = false;
            activity.requestStoragePermission();
        }
    }
}
