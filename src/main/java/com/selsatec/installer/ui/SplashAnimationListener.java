/*
 * When the splash animation ends, it reads a stored value to compare with the current app version
 * code, and a stored privacy flag. Only when the flag is set and the two values match does it call
 * initServer; otherwise it calls promptPrivacy.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.animation.Animation;

import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.PrefsUtils;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        Context context = activity.getApplicationContext();
        activity.endTime = NetworkUtils.getInstance(context).getVersionCode();
        // Defaults are 1 and false when nothing is stored; with the false default, a fresh install
        // always goes to promptPrivacy.
        activity.startTime = (Long) PrefsUtils.getPreference(context, SettingKeys.getVersionPrefsName(), 1L, SettingKeys.getServerKey());
        activity.hasNavigated = (Boolean) PrefsUtils.getPreference(context, SettingKeys.getPrivacyPrefsName(), false, SettingKeys.getServerKey());
        // A version change, e.g. a stored 3 against a current 4, sends the user back to the
        // privacy prompt even if the flag is set.
        if (activity.hasNavigated && activity.startTime == activity.endTime) {
            activity.initServer();
        } else {
            activity.promptPrivacy();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
