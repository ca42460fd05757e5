/*
 * Handles a click on the login screen in one of two ways, chosen by the activity's passwordVisible
 * flag. When the flag is set, it fills the name and password fields with fixed visitor
 * credentials, sets the global AppConfig visitor flag and starts the storage-permission request.
 * When it is not set, it only shows an informational scroll dialog.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.callback.DialogFactory;

class LoginClickListener2 implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.passwordVisible) {  // 游客模式: 填入游客账号

            // Each field is null-checked, so a missing view skips that field without stopping the
            // visitor flow.
            if (activity.userNameInput != null) activity.userNameInput.setText("demo_visitor");

            if (activity.passwordInput != null) activity.passwordInput.setText("VISITOR_PASSWORD");

            AppConfig.visitorLogin = true;

            activity.requestStoragePermission();

        } else {

            // Strings are looked up through the application context, but the dialog itself is tied
            // to the activity.
            Context context = activity.getApplicationContext();

            DialogFactory dialog = new DialogFactory();

            dialog.createScrollDialog(activity

                    , true
                    , false

                    , true
                    , false

                    , context.getString(R.string.app_version)

                    , context.getString(R.string.offline_mode_hint)
                    , ""

                    , context.getString(R.string.dialog_confirm)
                    , false
            );
        }
    }
}
