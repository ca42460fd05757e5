/*
 * Builds a modal consent dialog entirely in its constructor: the theme and content are set there,
 * so the views exist before show(), and closing is left to the caller's own button handlers.
 */
package com.selsatec.installer.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selsatec.installer.R;

/**
 * First-run privacy consent dialog shown by SplashActivity. The constructor sets the content
 * (layout dialog_privacy_tips), so the caller can look up tv_privacy_tips, btn_exit and btn_enter
 * before show(), fill the text and attach the Agree and Exit listeners. The user has to pick one
 * of the two buttons: back and outside taps do not close it.
 */
public class PrivacyTipsDialog extends Dialog {

    public PrivacyTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_privacy_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
