/*
 * Reports events of the terms WebView back to TermsActivity. JavaScript alerts become short
 * toasts, load progress drives the activity's progressBar, and a received title logs the view's
 * size values. Confirm and prompt dialogs keep the default WebChromeClient behavior.
 */
package com.selsatec.installer.ui.user;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.selsatec.installer.util.Logger;

/**
 * Chrome client of the terms page; shows JS alerts as toasts and drives the
 * progress bar.
 */
class TermsWebChromeClient extends WebChromeClient {
    final TermsActivity activity;

    TermsWebChromeClient(TermsActivity activity) {
        this.activity = activity;
    }

    /**
     * confirm() releases the waiting script, and returning true tells the WebView the alert was
     * handled, so it shows no dialog of its own.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message,
                             JsResult result) {
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message,
                               JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    /**
     * Values up to 100 make the bar visible and set it to that value; the bar is null-checked
     * because the activity may not have one.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        if (progress <= 100) {

            if (this.activity.progressBar != null) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.progressBar.setProgress(progress);
            }

        } else {

            if (this.activity.progressBar != null) {
                this.activity.progressBar.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Only logs the view's height, measured height, content height and top when a title arrives;
     * nothing changes.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.logError(
                Logger.getCallerTag(),
                "---获取高度----view.getHeight()=" + view.getHeight()
                        + "---view.getMeasuredHeight()="
                        + view.getMeasuredHeight() + "---view.getContentHeight()="
                        + view.getContentHeight() + "---view.getTop()="
                        + view.getTop());
    }
}
