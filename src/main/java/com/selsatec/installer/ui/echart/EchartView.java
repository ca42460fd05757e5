/*
 * Configures the WebView in every constructor through init, which enables JavaScript and starts
 * loading the chart page immediately. A view inflated from layout is therefore already loading.
 * Drawing is a JavaScript call built from the option's JSON text.
 */
package com.selsatec.installer.ui.echart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.abel533.echarts.json.GsonOption;

import org.json.JSONObject;

/**
 * WebView that shows a chart page from the assets (station_map.html) and draws the ECharts
 * options built by EchartOptionUtil on it. refreshEchartsWithOption hands the option's JSON to the
 * page's loadEcharts function, so it only has an effect once the page has finished loading (the
 * owner calls it from its WebViewClient's onPageFinished). A tap on a station makes the page call
 * prompt("js://china-map?arg2=<station JSON>"), which the owner's WebChromeClient handles.
 */
public class EchartView extends WebView {
    static final String PAGE_URL = "file:///android_asset/station_map.html";

    public EchartView(Context context) {
        super(context);
        init();
    }

    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EchartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page's script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        loadUrl(PAGE_URL);
    }

    /** Redraws the page with the option; null does nothing. */
    public void refreshEchartsWithOption(GsonOption option) {
        if (option == null) {
            return;
        }
        // JSONObject.quote wraps the option's JSON in a JavaScript string literal and escapes its
        // quotes. For example, {"a":1} arrives as "{\"a\":1}", so loadEcharts receives a string
        // rather than an object.
        String call = "loadEcharts(" + JSONObject.quote(option.toString()) + ");";
        // evaluateJavascript exists from API 19 on. Older versions run the same call through a
        // javascript: URL. In both cases the result is discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(call, null);
        } else {
            loadUrl("javascript:" + call);
        }
    }
}
