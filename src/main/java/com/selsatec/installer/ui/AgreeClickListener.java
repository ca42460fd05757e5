/*
 * Handles the agree button of the privacy dialog shown by SplashActivity. It closes the dialog,
 * saves the activity's endTime and a privacy flag of true to preferences, shows a short
 * confirmation toast, and then starts server setup on the activity.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.widget.dialog.PrivacyTipsDialog;

class AgreeClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final Context context;
    private final PrivacyTipsDialog dialog;

    AgreeClickListener(SplashActivity activity, PrivacyTipsDialog dialog, Context context){
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The exit listener saves endTime the same way; the two paths differ only in the privacy
        // flag they write.
        PrefsUtils.putPreference(context,
                SettingKeys.getVersionPrefsName(),
                activity.endTime,
                SettingKeys.getServerKey());

        PrefsUtils.putPreference(context,
                SettingKeys.getPrivacyPrefsName(),
                true,
                SettingKeys.getServerKey());
        Toast.makeText(context,activity.getString(R.string.confirmed) ,
                Toast.LENGTH_SHORT).show();
        // Called only after both preference writes, so the agreement is already stored when server
        // setup begins.
        activity.initServer();
    }
}
