/*
 * Drives the app from launch to the screens a user would see and prints each one to standard
 * output. A BackendServer is started first and handed to AppDriver.useBackend before launch, so
 * the app's connections reach it. The finally block stops the server on every path, including the
 * early returns. The steps must run in order: launch SplashActivity, run the looper, print, tap
 * the consent dialog's enter button, then follow to the activity that tap started. Logging in is
 * optional and, when asked for, is followed by a second follow.
 */
package com.selsatec.installer;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selsatec.installer.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendServer;

/**
 * The start command (README). It starts the stand-in backend on this machine and points the app's
 * server settings at it, then Robolectric creates EApplication from the manifest and starts
 * SplashActivity as the launcher does; the main looper runs, and each screen that shows is printed.
 * The privacy consent is agreed (-Dagree=false stops at it); -Dlogin=user:password logs in (the storage
 * permission that the login asks for is allowed, the password eye tapped) and prints the Home screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        BackendServer server = BackendServer.start(0, 0);
        try {
            AppDriver.useBackend(server);
            AppDriver app = new AppDriver();
            app.launch(SplashActivity.class);
            // Running the looper for a second lets queued work run, so the consent dialog is
            // already showing when showingDialog is asked for it.
            app.idle(Duration.ofSeconds(1));
            System.out.print(app.screen());
            Dialog consent = AppDriver.showingDialog();
            // Both a missing dialog and agree=false end the run after the first screen; the
            // finally block still stops the server.
            if (consent == null || "false".equals(System.getProperty("agree"))) {
                return;
            }
            AppDriver.tap(consent.findViewById(R.id.btn_enter));
            app.idle(Duration.ofMillis(500));
            // follow returns the activity that the tap started; null means nothing started, so
            // there is no further screen to print.
            if (app.follow() == null) {
                return;
            }
            // A condition that is never true makes waitFor act as a fixed one-second wait, which
            // lets the new screen settle before it is printed.
            app.waitFor(() -> false, Duration.ofSeconds(1));
            System.out.print(app.screen());
            String login = System.getProperty("login");
            if (login != null && login.contains(":")) {
                Activity a = app.activity();
                // the login asks for the storage permission: allow it as a user would
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The property is split at its first colon, so "installer:12:34" gives user
                // "installer" and password "12:34".
                AppDriver.type(a.findViewById(R.id.user_name_input), login.substring(0, login.indexOf(':')));
                AppDriver.type(a.findViewById(R.id.user_password_input), login.substring(login.indexOf(':') + 1));
                AppDriver.tap(a.findViewById(R.id.user_password_visibility));
                // Tapping title_text submits the login, just as LoginActivityTest.logIn does.
                AppDriver.tap(a.findViewById(R.id.title_text));
                // This waits until the login starts another activity, so the follow after it moves
                // to that screen.
                app.waitFor(() -> AppDriver.nextStarted() != null, Duration.ofSeconds(10));
                app.follow();
                app.waitFor(() -> false, Duration.ofSeconds(2));
                System.out.print(app.screen());
            }
        } finally {
            server.stop();
        }
    }
}
