/*
 * Bridges the map page's JavaScript to StationLocationOffLineActivity through prompt calls. Alerts
 * and confirms are logged and left to the default WebChromeClient handling. A prompt whose message
 * parses as a js: URI is consumed. If its authority is china-map, the arg2 query value is passed
 * to beginSearch and the prompt is confirmed with a fixed reply. Any other prompt goes to the
 * default handler.
 */
package com.selsatec.installer.ui;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selsatec.installer.util.Logger;

import java.util.List;
import java.util.Set;

class MapWebChromeClient extends WebChromeClient {
    private final StationLocationOffLineActivity activity;

    MapWebChromeClient(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.logError(Logger.getCallerTag(), "-->onJsAlert=" + "onJsAlert");
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.logError(Logger.getCallerTag(), "-->onJsConfirm=" + "onJsConfirm");
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {//对应prompt，JS调用Android方法包就会进入该方法
        Logger.logError(Logger.getCallerTag(), "-->onJsPrompt=" + "onJsPrompt");
        Uri uri = Uri.parse(message);
        boolean check = uri.getScheme() != null && uri.getScheme().equals("js");
        if (check) {
            boolean authority = uri.getAuthority() != null && uri.getAuthority().equals("china-map");
            Logger.logError(Logger.getCallerTag(), "uri.getAuthority()-->china-map=" + authority);
            if (uri.getAuthority() != null && uri.getAuthority().equals("china-map")) {
                Logger.logError(Logger.getCallerTag(), "-->js调用了Android的方法");

                // The parameter names, the arg2 list and its count are gathered only for logging
                // and do not change what is done.
                Set<String> collection = uri.getQueryParameterNames();
                Logger.logError(Logger.getCallerTag(), "-->collection=" + collection);

                for (String name : collection) {
                    Logger.logError(Logger.getCallerTag(), "-->Iterator=" + name);
                }

                List<String> mList = uri.getQueryParameters("arg2");
                // getQueryParameter returns the first arg2 value, decoded, or null if there is
                // none; that value, null included, is passed to beginSearch.
                String jsonArg2 = uri.getQueryParameter("arg2");
                Logger.logError(Logger.getCallerTag(), "-->mList=" + mList);
                Logger.logError(Logger.getCallerTag(), "-->jsonArg2=" + jsonArg2);
                int count = 0;
                if (mList != null) {
                    count = mList.size();
                }
                Logger.logError(Logger.getCallerTag(), "-->count=" + count);
                activity.beginSearch(jsonArg2);
                // Confirming the result gives the page's prompt call a return value.
                if (result != null) {
                    result.confirm("Android回调给JS的数据为useid=123456");
                }
            }
            // Returning true tells the WebView the prompt was handled, so no default prompt dialog
            // appears; this holds for every js: URI, whatever its authority.
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
