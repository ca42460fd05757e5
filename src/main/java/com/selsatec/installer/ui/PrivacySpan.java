/*
 * Clickable text span for the splash screen's privacy link. A tap opens TermsActivity with
 * PagerType 1, and the link text is drawn without an underline; TermsSpan does the same with 0.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selsatec.installer.ui.user.TermsActivity;

class PrivacySpan extends ClickableSpan {

    private final Context context;
    private final SplashActivity activity;

    PrivacySpan(SplashActivity activity , Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context , TermsActivity.class);
        // This is the intent's only extra; TermsSpan sends 0 under the same key.
        intent.putExtra("PagerType", 1);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour is not applied either and
        // the text keeps the paint's existing colour.
        ds.setUnderlineText(false);
    }
}
