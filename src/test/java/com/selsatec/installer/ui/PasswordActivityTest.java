/*
 * Robolectric test that walks PasswordActivity through its four panels against a fresh
 * BackendServer. The panels are told apart by which container is visible: the account is entered,
 * then an SMS code, then the new password twice, then a done panel. Each step waits for the
 * backend's reply before the next one. At the end, storedMd5 reads the backend's state to prove
 * that the new password was saved.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
 * Resetting a forgotten password in PasswordActivity's four steps (no entry point in the app:
 * started with the Intent Android gives it, after the app has started), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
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
     * True only while that step's container is visible; each step is recognised this way instead
     * of by any activity state.
     */
    private static boolean shows(Activity a, int panel) {
        return a.findViewById(panel).getVisibility() == View.VISIBLE;
    }

    /**
     * Looks up the account by userId in the users array of the backend state and returns its md5
     * field. It returns null when no user matches, which makes the later assertEquals fail.
     */
    private String storedMd5(String account) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (account.equals(u.getAsJsonObject().get("userId").getAsString())) {
                return u.getAsJsonObject().get("md5").getAsString();
            }
        }
        return null;
    }

    @Test
    public void resetsThePasswordInFourSteps() {
        // Login is opened first so that the app has started before PasswordActivity is launched
        // directly with its own Intent.
        LoginActivityTest.openLogin(app);
        Activity a = app.start(PasswordActivity.class, new Intent(ctx, PasswordActivity.class));
        assertTrue(shows(a, R.id.ll_type_container_one));

        // step 1: the account; its phone is shown masked
        AppDriver.type(a.findViewById(R.id.id_register_input), "installer");
        AppDriver.tap(a.findViewById(R.id.submit_button));
            app.await("waiting for: shows(a, R.id.ll_type_container_two)", () -> shows(a, R.id.ll_type_container_two), LoginActivityTest.REPLY);
        assertTrue(((TextView) a.findViewById(R.id.tip_view)).getText().toString().contains("[ 138****0000 ]"));
        assertTrue(!shows(a, R.id.ll_type_container_one));

        // step 2: the SMS code is sent, then entered
        AppDriver.tap(a.findViewById(R.id.back_time));
        app.await("waiting for: ctx.getString(R.string.check_code_send).equals(AppDriver.lastToast())", () -> ctx.getString(R.string.check_code_send).equals(AppDriver.lastToast()), LoginActivityTest.REPLY);
        // a code other than the one the SMS brought is refused
        String sms = server.smsCode("13800000000");
        // Chooses a code that is sure to differ from the real one: when the SMS code is 246810 the
        // test types 246811, and otherwise it types 246810.
        AppDriver.type(a.findViewById(R.id.id_pin_input), sms.equals("246810") ? "246811" : "246810");
        AppDriver.tap(a.findViewById(R.id.vth_reset));
        String refused = ctx.getString(R.string.toast_operation_show_fail) + " " + ctx.getString(R.string.error_code_6);
        app.await("waiting for: refused", () -> refused.equals(AppDriver.lastToast()), LoginActivityTest.REPLY);
        // After the refusal the screen stays on step two, so the correct code can be typed in the
        // same field.
        assertTrue(shows(a, R.id.ll_type_container_two));
        AppDriver.type(a.findViewById(R.id.id_pin_input), sms);
        AppDriver.tap(a.findViewById(R.id.vth_reset));
        app.await("waiting for: shows(a, R.id.ll_type_container_three)", () -> shows(a, R.id.ll_type_container_three), LoginActivityTest.REPLY);

        // step 3: the new password, first with a confirmation that differs
        AppDriver.type(a.findViewById(R.id.vth_reset_input), "new-pass1");
        AppDriver.type(a.findViewById(R.id.vth_reset_input_sure), "new-pass2");
        AppDriver.tap(a.findViewById(R.id.vth_reset_confirm));
        // Asserted at once, with no wait: the mismatch is caught before any request goes out, and
        // the toast is already shown.
        assertEquals(ctx.getString(R.string.vth_password_error), AppDriver.lastToast());
        AppDriver.type(a.findViewById(R.id.vth_reset_input_sure), "new-pass1");
        AppDriver.tap(a.findViewById(R.id.vth_reset_confirm));

        // step 4: done, and the backend holds the new password
        app.await("waiting for: shows(a, R.id.ll_type_container_four)", () -> shows(a, R.id.ll_type_container_four), LoginActivityTest.REPLY);
        // The backend keeps an MD5 of the password, so the test hashes the same bytes with the
        // app's MD5Util and compares the two.
        assertEquals(MD5Util.getMessageDigest("new-pass1".getBytes()), storedMd5("installer"));
        AppDriver.tap(a.findViewById(R.id.back_button));
        assertTrue(a.isFinishing());
        app.closeFinished();
    }
}
