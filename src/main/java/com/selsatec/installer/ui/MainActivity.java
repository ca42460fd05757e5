/*
 * Main window of the application: it registers a language listener when its views are set up and
 * removes it in onDestroy, requires two back presses within two seconds to exit, and broadcasts
 * username changes only when the main_fragment_mode preference is true.
 */
package com.selsatec.installer.ui;

import android.os.Bundle;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.ui.fragment.UserFragment;
import com.selsatec.installer.ui.fragment.UserListActions;
import com.selsatec.installer.util.PrefsUtils;

import mivania.libdialog.R;

/**
 * App主窗口..
 */
public class MainActivity extends BaseActivity implements UserFragment.OnUserNameListener, UserListActions {
    /**
     * 最后一次点击的时间戳..
     */
    private long lastBackPressTime = 2000L;
    private EventListener languageListener = new MainLanguageListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        attachActivity(this, true);
        // 注册接收监听器.监听切换语言..
        this.registerLanguageListener(languageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLanguageListener(languageListener);
    }

    public void registerLanguageListener(EventListener event) {
        EventBus eventBus = EventBus.getInstance();
        eventBus.register("ontech.smart.cloud.system.language", event);
    }

    public void unregisterLanguageListener(EventListener event) {
        EventBus eventBus = EventBus.getInstance();
        eventBus.unregister("ontech.smart.cloud.system.language", event);
    }

    @Override
    public void onBackPressed() {
        this.handleBackPress();
    }

    /**
     * 再按一次退出程序
     */
    private void handleBackPress() {
        long curTime = System.currentTimeMillis();
        // The starting value of 2000 ms is far behind the current time, so the first press always
        // shows the toast. A second press 1500 ms later exits; one 2500 ms later shows the toast
        // again and restarts the window.
        if (curTime - this.lastBackPressTime > 2000L) {
            showToast(EApplication.getInstance().getString(R.string.double_click_exit), "");
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            EApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onUserNameChanged(String userName) {
        Boolean mainMode = (Boolean) PrefsUtils.getPreference(EApplication.getInstance(), "main_fragment_mode", false, "");
        // The preference defaults to false, so nothing is sent until main_fragment_mode has been
        // stored as true.
        if (mainMode != null && mainMode) {
            Bundle msgData = new Bundle();
            msgData.putString("ontech.smart.cloud.system.username", userName);
            BroadcastSender broadcastSender = BroadcastSender.getInstance();
            broadcastSender.send("ontech.smart.cloud.system.username", msgData);
        }
    }
}
