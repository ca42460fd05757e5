/*
 * Shows a splash screen that fades in an image for 800 ms with a loading view running, and
 * attaches SplashAnimationListener to the fade. The package-level initServer and promptPrivacy
 * methods lead to server setup or to the privacy dialog. Server setup copies the saved server
 * address and port, or fixed defaults, into ServerConfig, sets SettingKeys.serverIp from a saved
 * or default public address, then starts LoginActivity and finishes. initData closes this activity
 * when it is relaunched inside an existing task or brought to the front, and handleCode exits the
 * app on -99.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selsatec.installer.EApplication;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.util.StatusBarColorHelper;
import com.selsatec.installer.util.StatusBarHelper;
import com.selsatec.installer.widget.dialog.PrivacyTipsDialog;

import java.util.Set;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadClassicView;

public class SplashActivity extends BaseActivity implements CodeCallback
{
    /**
     * startTime, endTime and this flag are not used by the code in this class.
     */
    boolean hasNavigated = false;
    long startTime;
    long endTime;
    private LoadClassicView loadView;
    private Animation.AnimationListener animationListener = new SplashAnimationListener(SplashActivity.this);

    final void initServer()
    {
        this.loadServerConfig();
    }

    final void promptPrivacy() {
        this.showPrivacyDialog();
    }

    /**
     * Empty saved values fall back to fixed defaults that, unlike the public address below, are
     * not written back to preferences. The order matters: ServerConfig and SettingKeys.serverIp
     * are filled before LoginActivity is started.
     */
    private void loadServerConfig() {
        String str1 = (String) PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getServerIpKey(), "", SettingKeys.getServerKey());
        String str2 = (String)PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getServerPortKey(), "", SettingKeys.getServerKey());
        if(!TextUtils.isEmpty(str1)) {
            ServerConfig.getInstance().setServerIp(str1);
        }else {
            ServerConfig.getInstance().setServerIp("203.0.113.10");
        }

        if(!TextUtils.isEmpty(str2)) {
            ServerConfig.getInstance().setServerPort(str2);
        }else {
            ServerConfig.getInstance().setServerPort("36997");
        }
        this.loadPublicServerIp();
        this.goToLogin(-2);
    }

    private void loadPublicServerIp()
    {
        // Both branches set SettingKeys.serverIp; only the empty case first stores the default so
        // that later launches read it from preferences.
        Context context = this.getApplicationContext();
        String str = (String) PrefsUtils.getPreference(context, "lncc_eva_installer_server_ip_public_resource", "", SettingKeys.getServerKey());
        if(TextUtils.isEmpty(str)) {
            str = "203.0.113.20";
            PrefsUtils.putPreference(context, "lncc_eva_installer_server_ip_public_resource", str, SettingKeys.getServerKey());
            SettingKeys.serverIp = str;
        }else {
            SettingKeys.serverIp = str;
        }
    }

    private void setupStatusBar() {
        setTranslucentStatus(true,this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        StatusBarHelper localStatusBarHelper = new StatusBarHelper(this);
        View v_status_bar_plus = LayoutInflater.from(EApplication.getInstance())
                .inflate(com.selsatec.installer.R.layout.v_status_bar_plus, null,false);
        // From KitKat on, the inflated bar view gets the status bar height added to its top
        // padding and the navigation bar height added to its bottom padding, e.g. top 0 and h1 =
        // 63 give 63.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            localStatusBarHelper.setTransparentStatusBar(true);
            localStatusBarHelper.setStatusBarDarkIcon(true);
            localStatusBarHelper.setStatusBarColorRes(mivania.libdialog.R.color.top_title_color);
            localStatusBarHelper.setStatusBarColor(getResources().getColor(mivania.libdialog.R.color.transparent));
            int h1 = localStatusBarHelper.getStatusBarConfig().getStatusBarHeight();
            int h2 = localStatusBarHelper.getNavigationBarHeight();

            v_status_bar_plus.setPadding(
                    v_status_bar_plus.getPaddingLeft(),
                    v_status_bar_plus.getPaddingTop() + h1,
                    v_status_bar_plus.getPaddingRight(),
                    v_status_bar_plus.getPaddingBottom() + h2);
        }
        // Runs on every API level, after the KitKat-only adjustments.
        StatusBarColorHelper.setStatusBarColor(this, R.color.top_title_color);
    }

    private void showPrivacyDialog() {
        Context context = this.getApplicationContext();
        PrivacyTipsDialog dialog = new PrivacyTipsDialog(this);
        TextView tv_privacy_tips = (TextView) dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = (TextView) dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = (TextView) dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tipsContent = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Each key must occur in tipsContent: indexOf returns -1 otherwise, and setSpan rejects a
        // negative start. For tips "Read A and B" with key1 "A", start1 is 5 and the span covers
        // [5, 6).
        int start1 = tipsContent.indexOf(key1);
        int start2 = tipsContent.indexOf(key2);
        SpannableString ss = new SpannableString(tipsContent);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_037bff)), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_037bff)), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Size 18 with dip true is measured in density-independent pixels, not raw pixels.
        ss.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TermsSpan(SplashActivity.this, context), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new PrivacySpan(SplashActivity.this, context), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod routes taps in the text to any clickable spans; without it taps on
        // the two key ranges would not reach them.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(ss);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, e.g. 1080 px gives 864; the width is applied
        // after show(), through the window attributes.
        params.width=(int)(display.getWidth()*0.80);
        dialog.getWindow().setAttributes (params);

        // The exit and enter buttons each receive the dialog and the application context.
        btn_exit.setOnClickListener(new ExitConfirmClickListener(SplashActivity.this, dialog, context));
        btn_enter.setOnClickListener(new AgreeClickListener(SplashActivity.this, dialog, context));
    }

    @Override
    public boolean onKeyDown(int i,KeyEvent keyEvent) {
        return false;
    }

    @Override
    protected void initViews() {
        buttonGroup.setVisibility(View.GONE);
        statusBarView.setVisibility(View.GONE);
        setSystemUiFlags(SplashActivity.this,false);
        setupStatusBar();
        this.loadView = this.findViewById(com.selsatec.installer.R.id.loadlltg_view);
        this.loadView.setStartColorAndEndColor(EApplication.getInstance().getResources().getColor(mivania.libdialog.R.color.color_dddddd), EApplication.getInstance().getResources().getColor(mivania.libdialog.R.color.color_ababab));
        this.loadView.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(com.selsatec.installer.R.id.splash_imageview);
        AlphaAnimation ap = new AlphaAnimation(0.3F, 1);
        ap.setDuration(800);
        imageView.startAnimation(ap);
        // If attaching the listener throws, the splash flow is skipped and LoginActivity is opened
        // directly.
        try {
            ap.setAnimationListener(this.animationListener);
        } catch(Exception ex) {
            ex.printStackTrace();
            goToLogin(-2);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // loadView is null when initViews did not reach the lookup, so the check avoids calling
        // into a missing view.
        if (this.loadView != null) {
            this.loadView.finishLoad();
            this.loadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Statistics start only when EApplication enables them, with the library's debug output
        // turned off.
        if(EApplication.isStatisticsEnabled()) {
            StatService.setDebugOn(false);
            StatService.start(SplashActivity.this);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.selsatec.installer.R.layout.v_status_bar_plus;
    }

    /**
     * Only -2 sets LoginActivity as the target, and every call in this class passes -2. NEW_TASK
     * is needed because the start goes through the application context rather than an activity.
     */
    private void goToLogin(int paramInt) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (paramInt == -2) {
            intent.setClass(EApplication.getInstance(), LoginActivity.class);
        }
        EApplication.getInstance().startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
        // When this activity is not the task root and was started with ACTION_MAIN plus the
        // launcher category, a task already exists, so this extra copy closes at once.
        if(!isTaskRoot()) {
            Intent intent = this.getIntent();
            if(intent!=null) {
                Set<String> categorys = intent.getCategories();
                int count = (categorys==null)?0:categorys.size();
                if(count>0) {
                    for(String category: categorys) {
                        if(!TextUtils.isEmpty(category) && category.equals("android.intent.category.LAUNCHER")) {
                            String action = intent.getAction();
                            if(!TextUtils.isEmpty(action) && Intent.ACTION_MAIN.equals(action)) {
                                finish();
                                return;
                            }
                        }
                    }
                }
            }
        }
        Intent localIntent = this.getIntent();
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT also closes the splash.
        if(localIntent!=null && ((localIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0)) {
            finish();
        }
    }

    @Override
    public void handleCode(Context paramContext, int paramInt)
    {
        // Only -99 is handled, by exiting the app; every other code is ignored.
        switch (paramInt) {
            case -99:
                EApplication.getInstance().exitApp();
                break;
        }
    }

}
