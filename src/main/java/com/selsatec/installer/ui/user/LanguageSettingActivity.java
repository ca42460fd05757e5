/*
 * Lets the user choose Chinese or English for the app and marks the current choice with one
 * visible tick label. initViews reads the saved mode from preferences to place the tick. A tap on
 * a language row disables the back row, then switchToChinese or switchToEnglish sets the default
 * Locale and the resource configuration, stores the mode, sets AppConfig.languageChanged,
 * broadcasts the new code and posts a follow-up task on mHandler after 3000 ms. When mHandler is
 * null, the back row is re-enabled and the activity finishes at once instead.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import mivania.libdialog.dialog.LoadProgressDialog;

public class LanguageSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the application context obtained in initViews; the toasts' strings and the preference
     * reads and writes all go through it.
     */
    private Context context = null;
    /**
     * Saved mode read in initViews: "zh" or an empty value selects the Chinese tick, and any other
     * value selects the English one.
     */
    private String languageMode = null;

    /**
     * Tick labels; after initViews or a switch exactly one of the two is VISIBLE and the other is
     * GONE.
     */
    private TextView chineseLabel = null;
    private TextView englishLabel = null;

    /**
     * Back row; each language tap disables it before switching, so a tap on it cannot call finish
     * while a switch is pending.
     */
    RelativeLayout backLayout = null;

    private LoadProgressDialog progressDialog = null;

    /**
     * Handler used only to delay the post-switch task; onDestroy sets it to null, which would send
     * a later switch down the immediate-finish branch.
     */
    private LanguageHandler mHandler = new LanguageHandler(this);

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * The JVM default becomes Locale.CHINESE, which has no country, while the resource
     * configuration gets Locale.SIMPLIFIED_CHINESE, which adds country CN.
     */
    private void switchToChinese() {
        Locale locale = Locale.CHINESE;
        Locale.setDefault(locale);
        // 获取资源对象
        Resources resources = getResources();
        // 获取手机默认的参数配置
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // 修改语言类型为中文
        config.locale = Locale.SIMPLIFIED_CHINESE;
        // updateConfiguration applies the new locale to this activity's Resources immediately, so
        // strings loaded through them afterwards use the new language.
        resources.updateConfiguration(config, dm);
        // 设置对勾选择状态
        if (chineseLabel != null) {
            chineseLabel.setVisibility(View.VISIBLE);
        }
        if (englishLabel != null) {
            englishLabel.setVisibility(View.GONE);
        }
        // 保留到sp
        PrefsUtils.putPreference(context,
                "language_mode", "zh", "language");
        // A global flag other screens can read; it stays true after the switch.
        AppConfig.languageChanged = true;

        showToast(context.getString(R.string.toast_operation_show_success), "");

        //发送语言变化广播
        Bundle bundle = new Bundle();
        // The same string serves as the broadcast name and as the bundle key; the value is the new
        // mode code, "zh" here and "en" in switchToEnglish.
        bundle.putString("ontech.smart.cloud.system.language", "zh");
        BroadcastSender.getInstance().sendBroadcast("ontech.smart.cloud.system.language", bundle);
        // With a handler, LanguageSettingEnabler runs 3000 ms later and the back row stays
        // disabled until then; without one, the back row is re-enabled and the activity closes
        // now.
        if (mHandler != null) {
            mHandler.postDelayed(new LanguageSettingEnabler(this), 3000);
        } else {
            backLayout.setEnabled(true);
            finish();
        }

    }

    /**
     * 切换为英文
     */
    private void switchToEnglish() {
        // Same steps as switchToChinese, but the default locale and the configuration both use
        // Locale.ENGLISH, the stored and broadcast code is "en", and the delayed task is
        // LanguageSettingCloser.
        Locale locale = Locale.ENGLISH;
        Locale.setDefault(locale);
        // 获取资源对象
        Resources resources = getResources();
        // 获取手机默认的参数配置
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // 修改语言类型为英文
        config.locale = Locale.ENGLISH;
        resources.updateConfiguration(config, dm);
        // 设置对勾选择状态
        if (chineseLabel != null) {
            chineseLabel.setVisibility(View.GONE);
        }
        if (englishLabel != null) {
            englishLabel.setVisibility(View.VISIBLE);
        }
        PrefsUtils.putPreference(context,
                "language_mode", "en", "language");
        AppConfig.languageChanged = true;

        showToast(context.getString(R.string.toast_operation_show_success), "");

        //发送语言变化广播
        Bundle bundle = new Bundle();
        bundle.putString("ontech.smart.cloud.system.language", "en");

        BroadcastSender.getInstance().sendBroadcast("ontech.smart.cloud.system.language", bundle);

        if (mHandler != null) {
            mHandler.postDelayed(new LanguageSettingCloser(this), 3000);
        } else {
            backLayout.setEnabled(true);
            finish();
        }
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void initViews() {
        // Set before any other step, because the preference read and every toast below use this
        // context.
        context = EApplication.getInstance().getApplicationContext();

        //标题布局
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);

        RelativeLayout headRightLayout = (RelativeLayout) findViewById(R.id.layout_right);

        backLayout.setVisibility(View.VISIBLE);
        //设置返回按钮的监听
        backLayout.setOnClickListener(this);

        headRightLayout.setVisibility(View.INVISIBLE);

        //设置标题
        TextView titleLabel = (TextView) findViewById(R.id.label_center_title);
        //名称
        String titleText = "";
        titleText = EApplication.getInstance().getResources().getString(R.string.language);
        //设置名称
        titleLabel.setText(titleText);
        // Dialog built with arguments 3, false, false; it is shown here and dismissed at the end
        // of this same call, after the preference read.
        progressDialog = new LoadProgressDialog(this,
                3, false, false);
        showProgress();

        // 中文
        RelativeLayout chineseLayout = (RelativeLayout) findViewById(R.id.layout_middle_left);
        chineseLayout.setOnClickListener(this);

        // 英文
        RelativeLayout englishLayout = (RelativeLayout) findViewById(R.id.layout_middle_right);
        englishLayout.setOnClickListener(this);

        chineseLabel = (TextView) findViewById(R.id.language_chinese);
        englishLabel = (TextView) findViewById(R.id.language_english);

        // 获取配置
        languageMode = (String) PrefsUtils.getPreference(
                context, "language_mode", "zh", "language");

        // The preference read defaults to "zh" when the key is missing. Example: "en" shows the
        // English tick; "fr" also shows it, because only "zh" and an empty value map to the
        // Chinese tick.
        if (!TextUtils.isEmpty(languageMode) && languageMode.equals("zh")) {
            chineseLabel.setVisibility(View.VISIBLE);
            englishLabel.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(languageMode)) {
                chineseLabel.setVisibility(View.VISIBLE);
                englishLabel.setVisibility(View.GONE);
            } else {
                chineseLabel.setVisibility(View.GONE);
                englishLabel.setVisibility(View.VISIBLE);
            }
        }
        // 关闭 progressDialog
        dismissProgress();

    }

    @Override
    public void onClick(View v) {
        // Back row just finishes. Each language row first disables the back row and shows a
        // loading toast, then the switch method shows the success toast.
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;

            case R.id.layout_middle_left:
                //中文选中

                backLayout.setEnabled(false);
                showToast(context.getString(R.string.loading), "");

                //选中中文
                switchToChinese();
                break;

            case R.id.layout_middle_right:
                //英文被选中

                backLayout.setEnabled(false);
                showToast(context.getString(R.string.loading), "");

                //选中英文
                switchToEnglish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁progressDialog
        dismissProgress();

        // Clearing the field sends any later switch to the immediate-finish branch; runnables
        // already posted stay queued on the handler.
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * Static nested class holding the activity through a WeakReference, so queued messages do not
     * keep the activity reachable.
     */
    private static class LanguageHandler extends Handler {

        private WeakReference<LanguageSettingActivity> activityRef;

        private LanguageHandler(LanguageSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LanguageSettingActivity activity = null;
            // The activity is looked up only while the reference is still set; every what value
            // falls to the default label.
            if (activityRef.get() != null) {
                activity = activityRef.get();

                switch (msg.what) {
                    default:

                }
            }
        }
    }
}
