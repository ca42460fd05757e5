/*
 * Robolectric tests for the first launch through SplashActivity, with no backend involved.
 * startAndWaitForConsent launches the splash and returns the privacy consent dialog. Agreeing
 * leads to Login and skips the dialog on the next launch. Exiting finishes the splash, records the
 * refusal in the privacy preferences and starts nothing.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app starts from SplashActivity, asks for the privacy consent, and goes on to the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final AppDriver app = new AppDriver();

    private Dialog startAndWaitForConsent() {
        // The one-second idle gives the splash time to show the consent dialog; if none is
        // showing, the test stops with the given message.
        app.launch(SplashActivity.class);
        app.idle(Duration.ofSeconds(1));
        Dialog consent = AppDriver.showingDialog();
        assertNotNull("privacy consent shown", consent);
        return consent;
    }

    @Test
    public void agreeingShowsTheLoginScreenAndIsRemembered() {
        AppDriver.tap(startAndWaitForConsent().findViewById(R.id.btn_enter));
        app.idle(Duration.ofMillis(200));
        // Agreeing confirms with a toast before Login is started.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.confirmed), AppDriver.lastToast());
        Activity login = app.follow();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.user_name_input));
        // The next start goes straight on: the consent is kept for this version.
        app.launch(SplashActivity.class);
        app.idle(Duration.ofSeconds(1));
        assertNull(AppDriver.showingDialog());
        assertTrue(app.follow() instanceof LoginActivity);
    }

    @Test
    public void exitLeavesWithoutConsent() {
        AppDriver.tap(startAndWaitForConsent().findViewById(R.id.btn_exit));
        app.idle(Duration.ofMillis(200));
        assertTrue(app.activity().isFinishing());
        // The default passed is true, so reading false proves that the exit wrote the refusal to
        // the privacy preferences.
        assertEquals(false, PrefsUtils.getPreference(RuntimeEnvironment.getApplication(), SettingKeys.getPrivacyPrefsName(), true, SettingKeys.getServerKey()));
        // No next screen is started after an exit.
        assertNull(app.follow());
    }
}
