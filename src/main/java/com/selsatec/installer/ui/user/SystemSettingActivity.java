/*
 * Settings screen with switches for notifications and the gesture password, and a row that opens
 * the language screen. Switch changes are written straight to preferences and mirrored into static
 * flags in SettingKeys and AppConfig. A weak-referenced handler turns message codes 10089, 10090
 * and 10091 into a switch to Chinese, a switch to English or a restart of this screen. A language
 * switch updates the resource configuration, stores the choice, broadcasts it under the same event
 * name this activity listens on and relaunches the activity. The listener registered in setupViews
 * is unregistered, and pending handler messages are cleared, in onDestroy.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.PrefsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.SwitchButton;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener,
        SwitchButton.OnCheckedChangeListener {

    private Context context;
    private PopupWindow popupWindow = null;
    private SwitchButton notificationSwitch = null;
    private SwitchButton gestureSwitch = null;
    private EProgressDialog progressDialog = null;
    private TextView chineseCheckView = null;
    private TextView englishCheckView = null;
    /**
     * The language-switch methods act only when this holds "en" or "zh"; while it is null or empty
     * they just close the progress dialog.
     */
    private String currentLanguage = null;
    /**
     * Turns message codes into handleAction calls; pending messages are removed and the handler is
     * set to null in onDestroy.
     */
    private SettingHandler mHandler = new SettingHandler(this);
    /**
     * Registered in setupViews and unregistered in onDestroy under the language event name.
     */
    private EventListener languageListener = new SystemLanguageReceiver(this);

    /**
     * Static and holding the activity only through a WeakReference, so a queued message does not
     * keep a finished activity in memory; the message is dropped once the activity has been
     * collected.
     */
    private static class SettingHandler extends Handler {

        private WeakReference<SystemSettingActivity> activityRef;

        private SettingHandler(SystemSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().handleAction(msg.what);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.logError(Logger.getCallerTag(),
                "----------\u8bbe\u7f6e\u914d\u7f6e\u7684\u6539\u53d8---------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        dismissPopup();
        dismissProgress();
        removeLanguageListener(languageListener);
        // Clears pending 10089 and 10090 messages and drops the handler, so neither language
        // switch runs after the screen is destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(10090);
            mHandler.removeMessages(10089);
        }
        mHandler = null;
    }

    /**
     * Both language codes close any popup and show progress first, and the switch methods close
     * the progress again. 10091 relaunches this screen as a new task with the top cleared, using
     * the push animation, and finishes the current instance.
     */
    private void handleAction(int popupAction) {
        switch (popupAction) {
            case 10089:
                dismissPopup();
                showProgress();
                switchToChinese();
                break;
            case 10090:
                dismissPopup();
                showProgress();
                switchToEnglish();
                break;
            case 10091:
                Intent intent = new Intent(context, SystemSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
                finish();
                break;
            default:
                break;
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initViews() {
        this.context = EApplication.getInstance().getApplicationContext();
        setupViews();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must run after initViews sets context, since the preference reads here use it.
     */
    private void setupViews() {
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.leftLay);
        RelativeLayout rightLay = (RelativeLayout) findViewById(R.id.rightLay);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        rightLay.setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        Resources resources = EApplication.getInstance().getResources();
        String settings = resources.getString(R.string.title_my_settings);
        title.setText(settings);
        addLanguageListener(languageListener);
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        PullToRefreshScrollView pullScrollView = (PullToRefreshScrollView) findViewById(R.id.settingPullRereshLv);
        // Removes the pull-to-refresh header and footer views, leaving only the scroll content.
        pullScrollView.removeView(pullScrollView.getHeaderLayout());
        pullScrollView.removeView(pullScrollView.getFooterLayout());
        notificationSwitch = (SwitchButton) findViewById(R.id.notificationEnableButton);
        // Reads the stored flag with true as the default; a null result is also treated as true.
        Boolean enable = (Boolean) PrefsUtils.getPreference(context, "notificationEnable",
                Boolean.valueOf(true), "");
        notificationSwitch.setChecked(enable == null ? true : enable.booleanValue());
        // These calls run before the listener is attached, so any state change they cause is not
        // written back through onCheckedChanged.
        notificationSwitch.isChecked();
        notificationSwitch.toggle();
        notificationSwitch.toggle(true);
        notificationSwitch.setShadowEffect(true);
        notificationSwitch.setEnabled(true);
        notificationSwitch.setEnableEffect(true);
        notificationSwitch.setOnCheckedChangeListener(this);
        RelativeLayout languageLayout = (RelativeLayout) findViewById(R.id.languageLay);
        languageLayout.setOnClickListener(this);
        gestureSwitch = (SwitchButton) findViewById(R.id.gesturePasswordEnableButton);
        Boolean gestureEnabled = (Boolean) PrefsUtils.getPreference(context, "user.setting.gesture.password",
                Boolean.valueOf(false), "");
        // While AppConfig.gesturePasswordLocked is set, the switch is forced off, disabled and
        // detached, so it can neither change nor write the preference.
        if (AppConfig.gesturePasswordLocked) {
            gestureSwitch.setChecked(false);
            gestureSwitch.setEnabled(false);
            gestureSwitch.setOnCheckedChangeListener(null);
        } else {
            // Otherwise the stored flag is used, with false when it is absent or null.
            gestureSwitch.setChecked(gestureEnabled == null ? false
                    : gestureEnabled.booleanValue());
            gestureSwitch.isChecked();
            gestureSwitch.toggle();
            gestureSwitch.toggle(false);
            gestureSwitch.setShadowEffect(true);
            gestureSwitch.setEnabled(true);
            gestureSwitch.setEnableEffect(false);
            gestureSwitch.setOnCheckedChangeListener(this);
        }
        dismissProgress();
    }

    private void switchToChinese() {
        // Acts only when the current language is "en". The default locale and the resource
        // configuration are both changed before the choice is stored and broadcast, and the screen
        // is then relaunched so it loads its resources under the new configuration.
        if (!TextUtils.isEmpty(currentLanguage) && currentLanguage.equals("en")) {
            Locale.setDefault(Locale.CHINESE);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.SIMPLIFIED_CHINESE;
            resources.updateConfiguration(config, dm);
            if (chineseCheckView != null) {
                chineseCheckView.setVisibility(View.VISIBLE);
            }
            if (englishCheckView != null) {
                englishCheckView.setVisibility(View.GONE);
            }
            // The choice is stored under "language_mode" as "zh" and sent with the same event name
            // that the listener registers under.
            PrefsUtils.putPreference(context, "language_mode", "zh", "language");
            Bundle bundle = new Bundle();
            bundle.putString("ontech.smart.cloud.system.language", "zh");
            BroadcastSender.getInstance().send("ontech.smart.cloud.system.language", bundle);
            Intent intent = new Intent(context, SystemSettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
            finish();
        }
        // Runs on both paths, so the progress shown by handleAction closes even when no switch
        // happens.
        dismissProgress();
    }

    private void switchToEnglish() {
        // Mirrors switchToChinese: it acts only from "zh", sets English, stores "en" and
        // relaunches.
        if (!TextUtils.isEmpty(currentLanguage) && currentLanguage.equals("zh")) {
            Locale.setDefault(Locale.ENGLISH);
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.ENGLISH;
            resources.updateConfiguration(config, displayMetrics);
            if (chineseCheckView != null) {
                chineseCheckView.setVisibility(View.GONE);
            }
            if (englishCheckView != null) {
                englishCheckView.setVisibility(View.VISIBLE);
            }
            PrefsUtils.putPreference(context, "language_mode", "en", "language");
            Bundle bundle = new Bundle();
            bundle.putString("ontech.smart.cloud.system.language", "en");
            BroadcastSender.getInstance().send("ontech.smart.cloud.system.language", bundle);
            Intent intent = new Intent(context, SystemSettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
            finish();
        }
        dismissProgress();
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        switch (button.getId()) {
            // Both branches store the switch state and set gesturePasswordLocked to false.
            case R.id.gesturePasswordEnableButton:
                if (isChecked) {
                    PrefsUtils.putPreference(context, "user.setting.gesture.password", true, "");
                    AppConfig.gesturePasswordLocked = false;
                } else {
                    PrefsUtils.putPreference(context, "user.setting.gesture.password", false, "");
                    AppConfig.gesturePasswordLocked = false;
                }
                break;
            case R.id.notificationEnableButton:
                // The preference and SettingKeys.enabled always receive the same value, so the
                // stored setting and the in-memory flag agree.
                if (isChecked) {
                    PrefsUtils.putPreference(context, "notificationEnable", true, "");
                    SettingKeys.enabled = true;
                    Log.d("SystemSettingActivity", "notificationEnableButton is checked");
                } else {
                    PrefsUtils.putPreference(context, "notificationEnable", false, "");
                    SettingKeys.enabled = false;
                    Log.d("SystemSettingActivity", "notificationEnableButton is unchecked");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.leftLay:
                finish();
                break;
            case R.id.languageLay:
                // Opens the language screen as a new task with the top cleared; this activity is
                // not finished.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, LanguageSettingActivity.class);
                startActivity(intent);
                break;
        }

    }

    public void removeLanguageListener(EventListener listener) {
        // Uses the same event name as addLanguageListener, so the listener added in setupViews is
        // the one removed.
        EventBus.getInstance().unregister("ontech.smart.cloud.system.language", listener);
    }


    public void addLanguageListener(EventListener listener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.language", listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_setting_layout;
    }

}
