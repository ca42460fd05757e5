/*
 * Clickable span for the splash screen's terms link. A tap opens TermsActivity with PagerType 0
 * through SplashActivity, and the link text is drawn without an underline.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selsatec.installer.ui.user.TermsActivity;

class TermsSpan extends ClickableSpan {
    private final Context context;
    private final SplashActivity activity;


    TermsSpan(SplashActivity activity , Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // The intent is built with the stored context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(context , TermsActivity.class);
        intent.putExtra("PagerType", 0);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour is not applied either.
        ds.setUnderlineText(false);
    }
}
