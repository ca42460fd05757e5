/*
 * Ties page loading in the terms WebView to the progress indicator of TermsActivity and keeps
 * navigation inside that view. A page start shows progress, and a finish or an error hides it; an
 * error also swaps in the bundled error.html asset.
 */
package com.selsatec.installer.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsatec.installer.util.Logger;

/**
 * Web view client of the terms page; toggles the progress indicator and shows
 * the local error page when loading fails.
 */
class TermsWebViewClient extends WebViewClient {
    final TermsActivity activity;

    TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        this.activity.hideProgress();
        Logger.logError(Logger.getCallerTag(), "------onPageFinished------");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.showProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading the asset starts another page load, so onPageStarted shows progress again until
        // onPageFinished hides it.
        this.activity.webView.loadUrl("file:///android_asset/error.html");
        this.activity.hideProgress();
        Logger.logError(Logger.getCallerTag(), "------onReceivedError------");
    }

    /**
     * Every link loads in this same view; returning true tells the WebView the client has handled
     * the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        return true;
    }
}
