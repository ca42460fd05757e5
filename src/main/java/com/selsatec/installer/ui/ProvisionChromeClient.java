/*
 * Hooks page-level browser events from ProvisionActivity's WebView into that activity's UI.
 * JavaScript alerts become short toasts and are confirmed at once. Confirm and prompt dialogs keep
 * the default WebChromeClient behaviour. Load progress drives the activity's progress bar, and a
 * received title logs the view's size figures.
 */
package com.selsatec.installer.ui;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.selsatec.installer.util.Logger;

class ProvisionChromeClient extends WebChromeClient {

    final ProvisionActivity activity;

    ProvisionChromeClient(ProvisionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Shows the alert text as a toast on the application context. Confirming the result lets
        // the script continue, and returning true stops the WebView from showing its own alert
        // dialog.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any value up to and including 100 shows the bar at that value, so a fully loaded page
        // leaves the bar visible at 100. Only a value above 100 hides it, and both branches skip
        // the bar when it is null.
        if (newProgress <= 100) {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(newProgress);
            }
        } else {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Logs the view's height, measured height, content height and top position each time a
        // page title arrives, for layout diagnostics.
        Logger.logError(Logger.getCallerTag(), "---获取高度----view.getHeight()=" + view.getHeight() + "---view.getMeasuredHeight()=" + view.getMeasuredHeight() + "---view.getContentHeight()=" + view.getContentHeight() + "---view.getTop()=" + view.getTop());
    }
}
