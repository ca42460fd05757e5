/*
 * Watches page loading in the station map WebView. When a page finishes it calls refreshChart on
 * StationLocationOffLineActivity after the default handling. The commit-visible and page-started
 * callbacks only pass through to the base class.
 */
package com.selsatec.installer.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapWebViewClient extends WebViewClient {
    private final StationLocationOffLineActivity activity;


    MapWebViewClient(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.refreshChart();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
