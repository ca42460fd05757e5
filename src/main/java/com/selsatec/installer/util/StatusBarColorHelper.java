/*
 * Colours an activity's status bar from a colour resource by building a throwaway StatusBarHelper,
 * showing its tint view and then applying the colour to both the window and that view.
 */
package com.selsatec.installer.util;

import android.app.Activity;

/**
 * One-call status bar colouring from a colour resource. It goes through StatusBarHelper, so on
 * API 21+ the window colours the bar and on API 19-20 the translucent bar's tint view takes the
 * colour.
 */
public class StatusBarColorHelper {

    private StatusBarColorHelper() {
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        StatusBarHelper helper = new StatusBarHelper(activity);
        helper.setStatusBarTintEnabled(true);
        helper.setStatusBarColorRes(colorResId);
    }
}
