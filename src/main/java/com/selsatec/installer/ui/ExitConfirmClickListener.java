/*
 * Handles the exit choice of the privacy dialog. It dismisses the dialog, saves the activity's
 * endTime and a privacy flag of false to preferences, then finishes SplashActivity and asks the
 * application to exit.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.widget.dialog.PrivacyTipsDialog;

class ExitConfirmClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final Context context;
    private final PrivacyTipsDialog dialog;

    ExitConfirmClickListener(SplashActivity activity, PrivacyTipsDialog dialog, Context context){
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PrefsUtils.putPreference(context,
                SettingKeys.getVersionPrefsName(),
                activity.endTime,
                SettingKeys.getServerKey());

        // The value false is the only stored difference from the agree path, which writes true.
        PrefsUtils.putPreference(context,
                SettingKeys.getPrivacyPrefsName(),
                false,
                SettingKeys.getServerKey());
        // The preferences are written before closing, so the refusal is kept even though the app
        // exits right after.
        activity.finish();
        EApplication.getInstance().exitApp();
    }
}
