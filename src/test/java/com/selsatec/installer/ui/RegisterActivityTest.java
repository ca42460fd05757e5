/*
 * Robolectric tests for RegisterActivity against a fresh BackendServer, started directly after
 * Login has brought the app up. The registration test types into the fields and waits for the
 * backend checks that typing alone triggers. It tries a taken account, a taken phone and a wrong
 * SMS code before the valid inputs, then reads the backend state to confirm the stored account.
 * The second test follows the agreement link to ProvisionActivity and drives its JS bridge by hand
 * to see when the page is reloaded. The tap helper fails on a disabled view, so the enabling rules
 * are tested along the way.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mivania.libdialog.dialog.util.MD5Util;
import standin.BackendServer;

/**
 * The Register screen (no entry point in the app: started with the Intent Android gives it,
 * after the app has started) registers an account on the stand-in backend, and its link opens the
 * online service agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final AppDriver app = new AppDriver();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0, 0);
        AppDriver.useBackend(server);
    }

    @After
    public void tearDown() {
        AppDriver.stopBackend(server);
    }

    /**
     * Login is opened first so the app has started; the cast lets the test read RegisterActivity's
     * phoneInvalid field.
     */
    private RegisterActivity openRegister() {
        LoginActivityTest.openLogin(app);
        Activity a = app.start(RegisterActivity.class, new Intent(ctx, RegisterActivity.class));
        return (RegisterActivity) a;
    }

    private static void type(Activity a, int id, String text) {
        AppDriver.type(a.findViewById(id), text);
    }

    /** A tap as a person makes it: only an enabled view reacts. */
    private static void tap(View v) {
        // A disabled view fails the test with the view in the message, so a control that should
        // have been unlocked cannot pass as a tap that did nothing.
        assertTrue("enabled: " + v, v.isEnabled());
        AppDriver.tap(v);
    }

    @Test
    public void registersANewAccount() {
        RegisterActivity reg = openRegister();
        // an account that is taken is refused by the availability check
        type(reg, R.id.edit_account, "installer");
        // No tap is needed: typing the account is enough to start the availability check, and its
        // answer arrives as a toast.
        app.await("waiting for: ctx.getString(R.string.phone_invalid_so_not_verify).equals(AppDriver.lastToast())", () -> ctx.getString(R.string.phone_invalid_so_not_verify).equals(AppDriver.lastToast()), LoginActivityTest.REPLY);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tip_account).getVisibility());

        type(reg, R.id.edit_account, "newinstaller");
        // Waits for both signs that the new account passed: the tip is hidden and phoneInvalid is
        // false.
        app.await("waiting for: reg.findViewById(R.id.tip_account).getVisibility() == View.GONE && !reg.phoneInvalid", () -> reg.findViewById(R.id.tip_account).getVisibility() == View.GONE && !reg.phoneInvalid, LoginActivityTest.REPLY);
        type(reg, R.id.edit_password, "abc123");
        type(reg, R.id.edit_confirm_password, "abc123");
        // a phone that an account already has is refused by the phone check too
        type(reg, R.id.edit_phone, "13800000000");
        app.await("waiting for: ctx.getString(R.string.prompt_has_input_phone).equals(AppDriver.lastToast())", () -> ctx.getString(R.string.prompt_has_input_phone).equals(AppDriver.lastToast()), LoginActivityTest.REPLY);
        // A taken phone shows the tip_confirm_password hint and keeps the code button twinkle_edit
        // disabled.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tip_confirm_password).getVisibility());
        assertTrue(!reg.findViewById(R.id.twinkle_edit).isEnabled());
        type(reg, R.id.edit_phone, "13800000042");
        // The code button is enabled only after the check of a free number has replied.
        app.await("waiting for: reg.findViewById(R.id.twinkle_edit).isEnabled()", () -> reg.findViewById(R.id.twinkle_edit).isEnabled(), LoginActivityTest.REPLY);

        tap(reg.findViewById(R.id.twinkle_edit));
        app.await("waiting for: ctx.getString(R.string.check_code_send).equals(AppDriver.lastToast())", () -> ctx.getString(R.string.check_code_send).equals(AppDriver.lastToast()), LoginActivityTest.REPLY);

        // a code other than the one the SMS brought is refused and registers nothing
        String sms = server.smsCode("13800000042");
        // The SMS code goes into edit_username. The test picks a value that is sure to differ from
        // the real code: 246811 when the real code is 246810, and 246810 otherwise.
        type(reg, R.id.edit_username, sms.equals("246810") ? "246811" : "246810");
        type(reg, R.id.edit_referral, "1");
        // Sign-in stays disabled until the agreement box is ticked, so chk_agree is tapped before
        // layout_signin.
        assertTrue(!reg.findViewById(R.id.layout_signin).isEnabled());
        tap(reg.findViewById(R.id.chk_agree));
        tap(reg.findViewById(R.id.layout_signin));
        String refused = ctx.getString(R.string.accept_code_invalid) + " " + ctx.getString(R.string.error_code_6);
        app.await("waiting for: refused", () -> refused.equals(AppDriver.lastToast()), LoginActivityTest.REPLY);
        // Searching the whole state text for the account name shows that nothing about the refused
        // sign-up was stored.
        assertTrue(!server.state().toString().contains("newinstaller"));

        type(reg, R.id.edit_username, sms);
        tap(reg.findViewById(R.id.layout_signin));
        app.await("waiting for: ctx.getString(R.string.accept_code_success).equals(AppDriver.lastToast())", () -> ctx.getString(R.string.accept_code_success).equals(AppDriver.lastToast()), LoginActivityTest.REPLY);

        JsonObject stored = null;
        // The loop keeps the last match; the asserts then check that the record holds the MD5 of
        // the password and the new phone.
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if ("newinstaller".equals(u.getAsJsonObject().get("userId").getAsString())) {
                stored = u.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        assertEquals(MD5Util.getMessageDigest("abc123".getBytes()), stored.get("md5").getAsString());
        assertEquals("13800000042", stored.get("tele").getAsString());
        // The success dialog's button closes the Register screen, which closeFinished then removes
        // from the driver.
        Dialog done = AppDriver.showingDialog();
        AppDriver.tap(done.findViewById(R.id.tv_pos_scroll));
        assertTrue(reg.isFinishing());
        app.closeFinished();
    }

    @Test
    public void loginLinkOpensTheServiceAgreementFromTheResourceHost() {
        RegisterActivity reg = openRegister();
        AppDriver.tap(reg.findViewById(R.id.txt_link_login));
        Activity provision = app.follow();
        assertTrue(provision instanceof ProvisionActivity);
        assertTrue(AppDriver.texts(provision.getWindow().getDecorView()).contains(ctx.getString(R.string.user_agreement)));
        WebView web = provision.findViewById(R.id.web_book);
        // The expected agreement address uses the loopback host and this test's server port, so it
        // points at the backend started in setUp.
        String url = "http://127.0.0.1:" + server.httpPort() + "/intelligent/spcpage/service.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Loading a blank page resets the last loaded URL, so a later reload of the agreement can
        // be seen.
        web.loadUrl("about:blank");
        // the page answers through its JS bridge: only "ok" loads the page again
        ProvisionActivity.JsBridge bridge = ((ProvisionActivity) provision).new JsBridge();
        bridge.toastMessage("no");
        // The idle lets any work the bridge posts run before the last loaded URL is read.
        app.idle(Duration.ofMillis(100));
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        bridge.toastMessage("ok");
        app.idle(Duration.ofMillis(100));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
