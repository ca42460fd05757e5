/*
 * Connects ProvisionActivity's WebView page lifecycle to the activity's progress indicator and
 * error handling. Each page start shows progress and each finish hides it. A load error replaces
 * the page with a bundled error page. Every navigation request is loaded inside the same WebView
 * instead of leaving the app.
 */
package com.selsatec.installer.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsatec.installer.util.Logger;

class ProvisionWebViewClient extends WebViewClient {

    final ProvisionActivity activity;

    ProvisionWebViewClient(ProvisionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
        Logger.logError(Logger.getCallerTag(), "------onPageFinished------");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shows progress after the default handling; onPageFinished or onReceivedError hides it
        // again.
        activity.showProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loads the bundled error page into the activity's WebView, then hides progress right
        // away. Loading that page starts its own start and finish callbacks.
        activity.webView.loadUrl("file:///android_asset/error.html");
        activity.hideProgress();
        Logger.logError(Logger.getCallerTag(), "------onReceivedError------");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps every link inside this WebView. When
        // view is null, nothing loads, but the navigation is still consumed.
        if (view != null) {
            view.loadUrl(url);
        }
        return true;
    }
}
