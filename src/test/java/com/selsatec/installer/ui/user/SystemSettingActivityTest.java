/*
 * Checks the system settings screen reached from "me". Before each test a fresh BackendServer is
 * started. Afterwards it is stopped, and the default Locale captured when the test object was
 * built is restored, since changing the language sets the JVM-wide default. One test flips the
 * notification and gesture-password switches, checks the stored preferences and a static flag, and
 * then reopens the screen to see the choices read back. The other switches the language to
 * English, checks the preference, the Locale and AppConfig.languageChanged, and checks that the
 * settings screen is rebuilt and the language screen closed.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.ui.user.manager.MeActivity;
import com.selsatec.installer.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import mivania.libdialog.widget.SwitchButton;
import standin.BackendServer;

/** System settings from "me": the language, and the notification and gesture-password switches. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    private BackendServer server;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @Before
    public void startBackend() {
        server = BackendServer.start(0, 0);
        AppDriver.useBackend(server);
    }

    @After
    public void stopBackend() {
        server.stop();
        // Locale.setDefault is process-wide; without this restore, later tests would run in
        // English.
        Locale.setDefault(locale);
    }

    /**
     * Logs in afresh on every call, so it can be used twice in one test; the idle lets the tap
     * start the settings activity before follow reads it.
     */
    private SystemSettingActivity openSettings() {
        MeActivity me = Login.openMe(app, Login.as(app, "installer", "123456"));
        AppDriver.tap(me.findViewById(R.id.setting));
        app.idle(Duration.ofMillis(100));
        return (SystemSettingActivity) app.follow();
    }

    @Test
    public void switchesNotificationsOffAndTheGesturePasswordOn() {
        SystemSettingActivity settings = openSettings();
        SwitchButton notifications = settings.findViewById(R.id.notificationEnableButton);
        SwitchButton gesture = settings.findViewById(R.id.gesturePasswordEnableButton);
        // Starting state: notifications on, gesture password off.
        assertTrue(notifications.isChecked());
        assertFalse(gesture.isChecked());

        AppDriver.tap(notifications);
        AppDriver.tap(gesture);
        // Each tap stores its preference at once, so these are read without any wait.
        assertEquals(false, PrefsUtils.getPreference(context, "notificationEnable", true, ""));
        // Besides the preference, turning notifications off must also clear the static flag
        // SettingKeys.enabled.
        assertFalse(SettingKeys.enabled);
        assertEquals(true, PrefsUtils.getPreference(context, "user.setting.gesture.password", false, ""));

        // Opened again, the screen shows what was chosen.
        settings.finish();
        SystemSettingActivity again = openSettings();
        assertFalse(((SwitchButton) again.findViewById(R.id.notificationEnableButton)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.gesturePasswordEnableButton)).isChecked());
    }

    @Test
    public void changesTheLanguageToEnglish() {
        SystemSettingActivity settings = openSettings();
        AppDriver.tap(settings.findViewById(R.id.languageLay));
        app.idle(Duration.ofMillis(100));
        LanguageSettingActivity language = (LanguageSettingActivity) app.follow();
        View chinese = language.findViewById(R.id.language_chinese);
        View english = language.findViewById(R.id.language_english);
        // Chinese is the starting language: its marker is shown and the English one is hidden.
        assertEquals(View.VISIBLE, chinese.getVisibility());
        assertEquals(View.GONE, english.getVisibility());

        // This row selects English, as the swap of the two markers below confirms.
        AppDriver.tap(language.findViewById(R.id.layout_middle_right));
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals(View.GONE, chinese.getVisibility());
        assertEquals("en", PrefsUtils.getPreference(context, "language_mode", "zh", "language"));
        // Locale.ENGLISH carries no country, so the default must be exactly the language-only
        // locale.
        assertEquals(Locale.ENGLISH, Locale.getDefault());
        assertTrue(AppConfig.languageChanged);
        app.idle(Duration.ofMillis(100));
        // After an idle, the earlier settings screen must be destroyed so that it can be rebuilt
        // in English.
        assertTrue("the open settings screen is rebuilt in the new language", settings.isDestroyed());
        // The language screen closes only after a delay, hence the longer idle before the check.
        app.idle(Duration.ofSeconds(3));
        assertTrue("the language screen closes", language.isFinishing());
    }
}
