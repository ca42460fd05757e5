/*
 * Shows a bundled HTML page in a WebView, picking one of four assets from the PagerType extra and
 * the app's language. initViews resolves the URL first, then setupViews builds the title bar,
 * enables JavaScript, adds a bridge named "android", attaches the two client objects and loads the
 * page. Back keys walk the page history before closing, and onDestroy detaches and destroys the
 * WebView.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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

import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.PrefsUtils;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class TermsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 0 selects the agreement pages and title key1; any other value selects the second pair of
     * pages and title key2.
     */
    private int pagerType = 0;
    private LinearLayout container = null;
    ProgressBar progressBar = null;
    WebView webView = null;
    private EProgressDialog progressDialog = null;
    /**
     * Default page; loadUrlForLanguage always overwrites it before setupViews loads it.
     */
    String url = "file:///android_asset/user_agreement.html";
    private WebViewClient webViewClient = new TermsWebViewClient(this);
    private WebChromeClient webChromeClient = new TermsWebChromeClient(this);

    private void loadUrlForLanguage()
    {
        // The launching intent must carry "PagerType" as an Integer, because the cast result is
        // unboxed into an int.
        pagerType = (Integer) getIntent().getSerializableExtra("PagerType");
        Context context = getApplicationContext();
        // A non-empty saved language preference wins; only when it is empty does the system locale
        // decide. For example, a saved "en" gives 0 even on a Chinese-locale device.
        String languageString = (String) PrefsUtils.getPreference(context, "language_mode", "", "language");
        // 1 = Chinese, 0 = any other language
        int language = 0;
        if (!TextUtils.isEmpty(languageString))
        {
            if ("zh".equals(languageString))
            {
                language = 1;
            }
        }
        else
        {
            String lang = context.getResources().getConfiguration().locale.getLanguage();
            if (lang.equals("zh"))
            {
                language = 1;
            }
        }
        String classTag = Logger.getCallerTag();
        Logger.logInfo(classTag, "-->语言类型-->language=" + language + "-->languageString=" + languageString);

        // Two flags pick one of four assets: pagerType 0 with language 1 gives
        // user_agreement.html, and pagerType 0 with language 0 gives user_agreement_en.html.
        if (pagerType == 0)
        {
            url = (language == 1) ? "file:///android_asset/user_agreement.html" :
                    "file:///android_asset/user_agreement_en.html";
        }
        else
        {
            url = (language == 1) ? "file:///android_asset/tianyiyunpan_pro.html" :
                    "file:///android_asset/tianyiyunpan_en_pro.html";
        }
    }

    /**
     * JavaScript bridge exposed to the page as window.android; it is an inner class, so it reaches
     * the activity's webView and runOnUiThread directly.
     */
    public class ToastBridge
    {
        final TermsActivity activity = TermsActivity.this;

        @JavascriptInterface
        public void toastMessage(String message)
        {
            // Only the exact string "ok" does anything; null and any other text are ignored.
            if (message != null && message.equals("ok"))
            {
                if (webView != null)
                {
                    // JavascriptInterface methods run on a WebView background thread, so the load
                    // task is handed to the UI thread before it touches the view.
                    runOnUiThread(new TermsLoadUrlTask(this));
                }
            }
        }
    }

    /**
     * The isShowing check keeps repeated calls from showing the dialog twice.
     */
    final void showProgress()
    {
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    /**
     * Clears both progress indicators, the dialog and the inline bar, and tolerates either being
     * absent.
     */
    final void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupViews()
    {
        Context context = getApplicationContext();
        RelativeLayout imgLeftLayout = (RelativeLayout) findViewById(R.id.imgLeftLayout);
        RelativeLayout imgRightLayout = (RelativeLayout) findViewById(R.id.imgRightLayout);
        imgLeftLayout.setVisibility(View.VISIBLE);
        imgLeftLayout.setOnClickListener(this);
        imgRightLayout.setVisibility(View.INVISIBLE);
        imgRightLayout.setOnClickListener(this);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        // The title follows the same pagerType split as the URL choice, so it must run after
        // loadUrlForLanguage.
        int key = pagerType == 0 ? R.string.privacy_tips_key1 : R.string.privacy_tips_key2;
        String title = context.getString(key);
        titleTextView.setText(title);
        container = (LinearLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        webView = (WebView) findViewById(R.id.webView);
        // Images load automatically only on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19)
        {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        else
        {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Scripts in the loaded page reach ToastBridge through the name "android".
        webView.addJavascriptInterface(new ToastBridge(), "android");
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The clients are attached before loadUrl so the first page load already goes through
        // them.
        if (webView != null)
        {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        hideProgress();
    }

    /**
     * Does nothing when there is no history to go back to.
     */
    private void goBackInWebView()
    {
        if (webView != null)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_terms;
    }

    @Override
    protected void initViews()
    {
        // The URL and pagerType must be resolved before setupViews reads them for the title and
        // the load.
        loadUrlForLanguage();
        setupViews();
    }

    /**
     * Back walks the WebView history first and closes the activity only when no history is left.
     * Every other key gets its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (webView.canGoBack())
            {
                goBackInWebView();
                return true;
            }
            else
            {
                finish();
                return true;
            }
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The WebView is taken out of its container before destroy is called on it.
        if (container != null)
        {
            if (webView != null)
            {
                webView.loadUrl("www.baidu.com");

                container.removeView(webView);
                webView.destroy();
            }
        }
        hideProgress();
    }

    /**
     * Only the left button acts; the right one is invisible and has no case.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgLeftLayout:
                finish();
                break;
        }
    }

}
