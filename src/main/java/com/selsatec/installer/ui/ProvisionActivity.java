/*
 * Shows a terms page from the configured server in a WebView titled with user_agreement. initViews
 * builds the URL before setting up the view, so loadUrl sees it. JavaScript, DOM storage and
 * databases are enabled, and a JsBridge object is exposed to the page as "android". The back key
 * steps through page history before closing the screen, and onDestroy detaches and destroys the
 * WebView.
 */
package com.selsatec.installer.ui;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.SettingKeys;

import mivania.libdialog.dialog.EProgressDialog;

public class ProvisionActivity extends BaseActivity implements View.OnClickListener {
    String url = "";

    /**
     * 显示内容容器
     */
    private LinearLayout container = null;

    ProgressBar progressBar = null;

    /**
     * WebView 对象
     */
    WebView webView = null;

    /**
     * 等待框
     */
    private EProgressDialog progressDialog = null;

    /**
     * Both clients are built when the fields are set up and attached to the WebView in
     * initWebView.
     */
    private WebViewClient webViewClient = new ProvisionWebViewClient(this);

    private WebChromeClient webChromeClient = new ProvisionChromeClient(this);

    private void initUrl() {
        // the terms page is served by the resource host (the picture host of the Login settings)
        url = "http://" + SettingKeys.getServerIp() + "/intelligent/spcpage/service.html";
    }


    /**
     * 关闭等待框
     */
    final void hideProgress() {
        // Either indicator may still be null, so each is checked on its own.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    private void initWebView() {
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.left_button);
        RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.right_button_panel);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(this);
        TextView dialogTitleView = (TextView) findViewById(R.id.tv_dialog_title_name);
        dialogTitleView.setText(EApplication.getInstance().getString(R.string.user_agreement));
        container = (LinearLayout) findViewById(R.id.queue_control_view);
        progressBar = findViewById(R.id.pin_code_list_progress_bar);
        progressDialog = new EProgressDialog(this, "", false, true);
        // The dialog is shown here and closed by hideProgress right after loadUrl starts the load.
        showProgress();
        webView = (WebView) findViewById(R.id.web_book);
        configureImageLoading();
        // support java script
        WebSettings settings = webView.getSettings();
        // 设置WebView属性, 能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        // 设置渲染优先级为高
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page scripts reach JsBridge.toastMessage through the global name "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
        // support file access
        settings.setAllowFileAccess(true);
        // disable built-in zoom controls
        settings.setBuiltInZoomControls(false);
        // default cache mode
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // support web db
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // set local client
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
        hideProgress();
    }

    /**
     * 配置图片加载方式
     */
    private void configureImageLoading() {
        // Images load automatically from API 19 onward; older versions start with automatic
        // loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    /**
     * 显示等待
     */
    final void showProgress() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    private void goBackInWebView() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initViews() {
        initUrl();
        initWebView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only when both views exist: the WebView is removed from its container and then
        // destroyed.
        if (container != null && webView != null) {
            webView.loadUrl("www.baidu.com");
            container.removeView(webView);
            webView.destroy();
        }
        hideProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the WebView's history; with no history left, it finishes the
        // activity instead of using the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBackInWebView();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JS 交互接口
     */
    public class JsBridge {
        final ProvisionActivity activity = ProvisionActivity.this;

        /**
         * JavascriptInterface methods run on a WebView thread rather than the UI thread, so the
         * work is posted with runOnUiThread. Only the exact string "ok" triggers it, and null is
         * ignored.
         */
        @JavascriptInterface
        public void toastMessage(String result) {
            if (result != null && result.equals("ok")) {
                if (webView != null) {
                    runOnUiThread(new AgreementAcceptedRunnable(this));
                }
            }
        }
    }
}
