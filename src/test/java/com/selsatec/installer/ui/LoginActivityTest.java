/*
 * Drives the Login screen through AppDriver, starting from SplashActivity, with a new
 * BackendServer that setUp points the app at before each test. The static helpers openLogin and
 * logIn are package-visible so other screens' tests can reach Login the same way. A typical flow
 * launches the app, accepts the consent dialog, follows to Login, types and taps, then awaits
 * either a toast or an activity start. Assertions read the last toast, the next started activity,
 * stored preferences and the backend's own state.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.ui.user.TermsActivity;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.ui.user.manager.HomeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** Logging in from the Login screen (reached from the app's start) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Bound for a backend round trip seen on screen; generous because the first one in a test JVM
     * also opens the app's SQLite database (Robolectric loads its native SQLite then).
     */
    static final Duration REPLY = Duration.ofSeconds(10);
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh AppDriver.
     */
    private final AppDriver app = new AppDriver();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0, 0);
        // This must happen before any launch, so that the app's first connection goes to this
        // server.
        AppDriver.useBackend(server);
    }

    @After
    public void tearDown() {
        AppDriver.stopBackend(server);
    }

    /** Starts the app, agrees to the privacy terms and returns the Login screen. */
    static Activity openLogin(AppDriver app) {
        app.launch(SplashActivity.class);
        app.idle(Duration.ofSeconds(1));
        // This assumes the consent dialog is showing; if it is not, showingDialog is null and this
        // line throws.
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.btn_enter));
        app.idle(Duration.ofMillis(500));
        Activity login = app.follow();
        assertTrue(login instanceof LoginActivity);
        // The fixed half-second wait lets Login finish starting, including the connection it opens
        // at start, which serverAndResourceAddressesAreCheckedAndStored asserts.
        app.waitFor(() -> false, Duration.ofMillis(500));
        return login;
    }

    /** Types the account, taps the eye, allows the storage permission and taps the login button. */
    static void logIn(AppDriver app, Activity login, String user, String password) {
        // The permission is granted before the login tap, so the permission request the login
        // makes does not stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.type(login.findViewById(R.id.user_name_input), user);
        AppDriver.type(login.findViewById(R.id.user_password_input), password);
        AppDriver.tap(login.findViewById(R.id.user_password_visibility));
        // title_text acts as the login button. logIn returns without waiting, so callers await the
        // outcome themselves.
        AppDriver.tap(login.findViewById(R.id.title_text));
    }

    @Test
    public void loginOpensHomeAndWrongPasswordIsRefused() {
        Activity login = openLogin(app);
        logIn(app, login, "installer", "654321");
        // The eye tapped in logIn shows the typed password instead of its dots.
        EditText password = login.findViewById(R.id.user_password_input);
        // With the eye on, the transformation returns the typed text itself instead of masking
        // characters.
        assertEquals("654321", password.getTransformationMethod().getTransformation(password.getText(), password).toString());
        String refused = ctx.getString(R.string.v5_load_fail_help);
        // The refusal toast starts with v5_load_fail_help and goes on with the backend's message,
        // which is checked on the next line.
        app.await("waiting for: String.valueOf(AppDriver.lastToast()).startsWith(refused)", () -> String.valueOf(AppDriver.lastToast()).startsWith(refused), REPLY);
        assertTrue(AppDriver.lastToast().contains("wrong password"));
        // A refused login starts no activity.
        assertEquals(null, AppDriver.nextStarted());

        AppDriver.type(login.findViewById(R.id.user_password_input), "12345");
        AppDriver.tap(login.findViewById(R.id.title_text));
        app.idle(Duration.ofMillis(200));
        // The five-character password is answered after only a short idle, well under REPLY, with
        // the password_short toast.
        assertEquals(ctx.getString(R.string.password_short), AppDriver.lastToast());

        AppDriver.type(login.findViewById(R.id.user_password_input), "123456");
        AppDriver.tap(login.findViewById(R.id.title_text));
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, REPLY);
        assertEquals(ctx.getString(R.string.v5_login_success), AppDriver.lastToast());
        // On success Login finishes itself and starts Home, which follow then picks up.
        assertTrue(login.isFinishing());
        Activity home = app.follow();
        assertTrue(home instanceof HomeListActivity);
    }

    @Test
    public void visitorLoginOpensHomeOnlyWithTheEyeOn() {
        Activity login = openLogin(app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the eye off, tapping login_layout only shows the offline-mode dialog and starts
        // nothing.
        AppDriver.tap(login.findViewById(R.id.login_layout));
        app.idle(Duration.ofMillis(200));
        Dialog info = AppDriver.showingDialog();
        assertNotNull(info);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains(ctx.getString(R.string.offline_mode_hint)));
        assertEquals(null, AppDriver.nextStarted());
        info.dismiss();

        AppDriver.tap(login.findViewById(R.id.user_password_visibility));
        // With the eye on, the same tap logs in as a visitor and opens Home.
        AppDriver.tap(login.findViewById(R.id.login_layout));
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, REPLY);
        assertEquals(ctx.getString(R.string.v5_login_success), AppDriver.lastToast());
        assertTrue(app.follow() instanceof HomeListActivity);
    }

    @Test
    public void serverAndResourceAddressesAreCheckedAndStored() {
        // A second backend gives the server setting a valid target that differs from the one the
        // app was started with.
        BackendServer other = BackendServer.start(0, 0);
        Activity login = openLogin(app);
        assertTrue("Login connects when it starts", Connection.getInstance().isConnected());
        String file = SettingKeys.getServerKey();
        // server: a bad address, a bad port, then a good pair (the second backend)
        String[][] tries = {{"300.1.2.3", "36997", ctx.getString(R.string.config_server_error)},
                {"127.0.0.1", "70000", ctx.getString(R.string.config_port_error)},
                {"127.0.0.1", String.valueOf(other.tcpPort()), ctx.getString(R.string.config_success)}};
        for (String[] t : tries) {
            AppDriver.tap(login.findViewById(R.id.title_bar_config));
            app.idle(Duration.ofMillis(100));
            // Each try reopens the config menu and taps pushDisconnectButton to reach the server
            // setting dialog checked below.
            AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.pushDisconnectButton));
            app.idle(Duration.ofMillis(100));
            Dialog d = AppDriver.showingDialog();
            assertEquals(ctx.getString(R.string.dialog_server_setting_title), ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
            AppDriver.type(d.findViewById(R.id.et_server_ip), t[0]);
            AppDriver.type(d.findViewById(R.id.et_server_port), t[1]);
            AppDriver.tap(d.findViewById(R.id.tv_pos));
            app.idle(Duration.ofMillis(100));
            assertEquals(t[2], AppDriver.lastToast());
        }
        // A successful save writes the port to the server preferences file and updates
        // ServerConfig straight away.
        assertEquals(String.valueOf(other.tcpPort()), PrefsUtils.getPreference(ctx, SettingKeys.getServerPortKey(), "", file));
        assertEquals(String.valueOf(other.tcpPort()), ServerConfig.getInstance().getServerPort());

        // resource path: a host name is stored
        AppDriver.tap(login.findViewById(R.id.title_bar_config));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.btn_mine_set_net));
        Dialog d = AppDriver.showingDialog();
        AppDriver.type(d.findViewById(R.id.et_change_old), "pictures.example");
        AppDriver.tap(d.findViewById(R.id.tv_pos));
        assertEquals(ctx.getString(R.string.config_success), AppDriver.lastToast());
        // The resource host goes into the same preferences file as the server address, and
        // SettingKeys.getServerIp returns it at once.
        assertEquals("pictures.example", PrefsUtils.getPreference(ctx, SettingKeys.getPublicResourceIpKey(), "", file));
        assertEquals("pictures.example", SettingKeys.getServerIp());

        // the next login goes to the saved server (the backend stores the login time)
        logIn(app, login, "installer", "123456");
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, REPLY);
        assertEquals(ctx.getString(R.string.v5_login_success), AppDriver.lastToast());
        // Only the second backend recorded a login time, which shows that logIn went to the saved
        // server.
        assertTrue(!lastLogin(other).isEmpty());
        assertEquals("", lastLogin(server));
        AppDriver.stopBackend(other);
    }

    /**
     * Reads the lastTime of user "installer" from the backend's users array; returns null when
     * that user is missing.
     */
    private static String lastLogin(BackendServer backend) {
        for (com.google.gson.JsonElement u : backend.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userId").getAsString().equals("installer")) {
                return u.getAsJsonObject().get("lastTime").getAsString();
            }
        }
        return null;
    }

    @Test
    public void agreementPagesOpenFromSplashAndLogin() {
        // The language preference is set before launch, so the consent text and its links open the
        // English pages.
        PrefsUtils.putPreference(ctx, "language_mode", "en", "language");
        // the privacy policy link in the consent text
        app.launch(SplashActivity.class);
        app.idle(Duration.ofSeconds(1));
        TextView tips = AppDriver.showingDialog().findViewById(R.id.tv_privacy_tips);
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        // The consent text holds two links, and the second opens the privacy policy.
        assertEquals(2, links.length);
        links[1].onClick(tips);
        Activity terms = app.follow();
        assertTrue(terms instanceof TermsActivity);
        assertEquals("file:///android_asset/tianyiyunpan_en_pro.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        // the user agreement from the Login screen
        Activity login = openLogin(app);
        AppDriver.tap(login.findViewById(R.id.login_protocol1));
        terms = app.follow();
        assertTrue(terms instanceof TermsActivity);
        assertTrue(AppDriver.texts(terms.getWindow().getDecorView()).contains(ctx.getString(R.string.privacy_tips_key1)));
        WebView web = terms.findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement_en.html", shadowOf(web).getLastLoadedUrl());

        // Switching to zh while Login stays open changes the page the next terms screen loads.
        PrefsUtils.putPreference(ctx, "language_mode", "zh", "language");
        AppDriver.tap(login.findViewById(R.id.login_protocol2));
        terms = app.follow();
        assertTrue(AppDriver.texts(terms.getWindow().getDecorView()).contains(ctx.getString(R.string.privacy_tips_key2)));
        assertEquals("file:///android_asset/tianyiyunpan_pro.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        // A back key event on the terms screen finishes it.
        terms.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void backAsksOnLoginAndTwiceOnHomeLeaves() {
        Activity login = openLogin(app);
        login.onBackPressed();
        app.idle(Duration.ofMillis(100));
        Dialog ask = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains(ctx.getString(R.string.dialog_exit_application)));
        // tv_neg cancels the exit dialog and leaves Login running.
        AppDriver.tap(ask.findViewById(R.id.tv_neg));
        assertTrue(!login.isFinishing());

        logIn(app, login, "installer", "123456");
        app.await("waiting for: AppDriver.nextStarted() != null", () -> AppDriver.nextStarted() != null, REPLY);
        Activity home = app.follow();
        home.onBackPressed();
        // The first back press on Home only shows the e_exit_app toast. A second press right after
        // it finishes Home.
        assertEquals(ctx.getString(R.string.e_exit_app), AppDriver.lastToast());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
