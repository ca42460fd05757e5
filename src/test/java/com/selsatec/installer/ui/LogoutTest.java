/*
 * Robolectric tests that log in as the installer, open Me from Home, and check that logging out
 * from Me, or switching account from the user info screen, asks first and then returns to Login.
 * setUp starts a fresh BackendServer for each test and points AppDriver at it; tearDown stops it.
 * homeAndMe drives the login and navigation and hands back Home and Me. assertBackAtLogin then
 * checks the Login start intent, that the given screens are finishing, the refilled account field
 * and the emptied local tables. The confirming tap must come before assertBackAtLogin, because
 * that helper waits for the start the tap causes.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.ui.user.UserInfoActivity;
import com.selsatec.installer.ui.user.manager.HomeListActivity;
import com.selsatec.installer.ui.user.manager.MeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** Logging out from Me, and switching the account from the user info screen, back to Login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * One driver per test instance; both helpers start, follow and tap screens through it, so they
     * must share it.
     */
    private final AppDriver app = new AppDriver();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test, so every test begins from the same accounts and data; tearDown
        // passes this same instance to stopBackend.
        server = BackendServer.start(0, 0);
        AppDriver.useBackend(server);
    }

    @After
    public void tearDown() {
        AppDriver.stopBackend(server);
    }

    /** Logs in as the installer and opens Me from the left of Home's title bar. */
    private Activity[] homeAndMe() {
        Activity login = LoginActivityTest.openLogin(app);
        LoginActivityTest.logIn(app, login, "installer", "123456");
        // Login starts Home only once the backend has replied, so the test waits up to
        // LoginActivityTest.REPLY instead of idling for a fixed time.
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, LoginActivityTest.REPLY);
        Activity home = app.follow();
        assertTrue(home instanceof HomeListActivity);
        AppDriver.tap(home.findViewById(R.id.view_left_rl));
        Activity me = app.follow();
        assertTrue(me instanceof MeActivity);
        // Home comes first and Me second; callers index the array in that order and may pass it
        // whole as the closed screens.
        return new Activity[] {home, me};
    }

    /** Waits for the Login screen that the logout opens, with every other screen closed and the local data cleared. */
    private Activity assertBackAtLogin(Activity... closed) {
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, LoginActivityTest.REPLY);
        Intent next = AppDriver.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The Login start must carry this action as well as the class; a start without it fails
        // here.
        assertEquals("android.ontech.schemeurl.login.check.update.activity", next.getAction());
        for (Activity a : closed) {
            // The simple class name is the failure message, so the report names whichever screen
            // was left open.
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
        Activity login = app.follow();
        assertTrue(login instanceof LoginActivity);
        // the last account is offered again, the password is not
        assertEquals("installer", ((EditText) login.findViewById(R.id.user_name_input)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.user_password_input)).getText().toString());
        // the local group, project and station tables are empty
        assertEquals(0, ProjectDbHelper.getInstance(ctx).count3());
        assertEquals(0, StationManager.getInstance(ctx).countAllStations());
        return login;
    }

    @Test
    public void logoutFromMeAsksThenReturnsToLogin() {
        Activity[] screens = homeAndMe();
        Activity me = screens[1];
        AppDriver.tap(me.findViewById(R.id.logout));
        // The short idle lets the confirmation dialog appear before showingDialog looks for it.
        app.idle(Duration.ofMillis(100));
        Dialog ask = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains(ctx.getString(R.string.user_change_hint)));
        AppDriver.tap(ask.findViewById(R.id.tv_neg));
        // Three seconds gives any delayed navigation time to happen, so the null next start and
        // the still-open Me show that the negative button cancels the logout.
        app.idle(Duration.ofSeconds(3));
        assertNull(AppDriver.nextStarted());
        assertTrue(!me.isFinishing());

        AppDriver.tap(me.findViewById(R.id.logout));
        app.idle(Duration.ofMillis(100));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        // The array is passed as the varargs, so both Home and Me must be finishing.
        Activity login = assertBackAtLogin(screens);

        // the next user's Home lists only what that user may see
        LoginActivityTest.logIn(app, login, "demo_visitor", "VISITOR_PASSWORD");
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, LoginActivityTest.REPLY);
        Activity home = app.follow();
        app.await("waiting for: Science Park", () -> AppDriver.texts(home.getWindow().getDecorView()).contains("Science Park"), LoginActivityTest.REPLY);
        // Once the visitor's station has appeared, the missing installer's station shows that the
        // earlier account's list did not carry over.
        assertTrue(!AppDriver.texts(home.getWindow().getDecorView()).contains("Harbour Works"));
    }

    @Test
    public void switchAccountFromUserInfoReturnsToLogin() {
        Activity[] screens = homeAndMe();
        AppDriver.tap(screens[1].findViewById(R.id.user_info));
        Activity info = app.follow();
        assertTrue(info instanceof UserInfoActivity);
        AppDriver.tap(info.findViewById(R.id.btn_my_change_account));
        app.idle(Duration.ofMillis(100));
        Dialog ask = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains(ctx.getString(R.string.user_change_hint)));
        AppDriver.tap(ask.findViewById(R.id.tv_pos));
        // The user info screen is checked along with Home and Me, so all three screens must be
        // finishing.
        assertBackAtLogin(screens[0], screens[1], info);
    }
}
