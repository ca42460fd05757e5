/*
 * Drives the login screen through a full update offer. A BackendServer is told to offer an update
 * whose payload is a small byte array. The download service is bound by hand to a real
 * UpdateDownloadService instance, and the install permission starts out denied. The test accepts
 * the update dialog, the optional network-cost dialog and the permission dialog, then answers the
 * settings request as if the permission were now granted. It ends by checking the install intent
 * and that the saved file holds exactly the offered bytes; finally stops the server even when an
 * assertion fails.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.service.UpdateDownloadService;
import com.selsatec.installer.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.BackendServer;

/** From the Login screen: the update offered when Login reaches the server is downloaded from the resource host and installed. */
@RunWith(RobolectricTestRunner.class)
public class LoginUpdateTest {

    /**
     * True while a dialog containing this text is showing. It serves as a waitFor condition, so it
     * must simply return false while no such dialog is up.
     */
    private static boolean asking(String text) {
        return Login.dialogWith(text) != null;
    }

    @Test
    public void downloadsAndInstallsTheOfferedUpdate() throws Exception {
        // Started before the try so that the finally below can always stop it.
        BackendServer server = BackendServer.start(0, 0);
        try {
            // These bytes are compared byte for byte with the downloaded file at the end, so they
            // only need to be known to the test.
            byte[] apk = Login.png(4, 4);
            // The server offers this path and file name; the app saves under its own fixed name,
            // which the last assertion reads.
            server.offerUpdate(0x2000, "assistant/upgrade/electric", "installer-2.0.0.apk", apk);
            // Must come before the app starts so every request the login screen makes reaches this
            // server.
            AppDriver.useBackend(server);
            // Storage permissions are granted up front so the download is not held up; only the
            // install permission is left to be asked for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // "Install unknown apps" is not allowed yet.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
            // Robolectric does not start services on bindService, so the created service's binder
            // is registered for its ComponentName, and the app's bind call receives that binder.
            UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), UpdateDownloadService.class), service.onBind(new Intent()));
            AppDriver app = new AppDriver();
            LoginActivity login = (LoginActivity) app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

            // Dialogs are found by their text, not by id, because several dialogs with the same OK
            // button id appear in turn.
            String update = RuntimeEnvironment.getApplication().getString(R.string.dialog_hint_update);
            assertTrue(app.screen(), app.waitFor(() -> asking(update), Duration.ofSeconds(5)));
            AppDriver.tap(Login.dialogWith(update).findViewById(R.id.tv_pos));
            String cost = RuntimeEnvironment.getApplication().getString(R.string.network_type);
            // This wait is not asserted: the cost dialog may or may not appear, and the one-second
            // wait just gives it time to show.
            app.waitFor(() -> asking(cost), Duration.ofSeconds(1));
            if (asking(cost)) { // off Wi-Fi the data cost is confirmed too
                AppDriver.tap(Login.dialogWith(cost).findViewById(R.id.tv_pos));
            }

            // Installing needs the permission set to false above, so a dialog with this text must
            // appear once the download is done.
            String allow = RuntimeEnvironment.getApplication().getString(R.string.forgot_password);
            assertTrue(app.screen(), app.waitFor(() -> asking(allow), Duration.ofSeconds(10)));
            AppDriver.tap(Login.dialogWith(allow).findViewById(R.id.tv_pos));
            // Lets the tap's handlers run, so the settings activity has been started before the
            // shadow is read.
            app.idle(Duration.ofMillis(100));
            ShadowActivity shadow = shadowOf(login);
            ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
            // The settings screen must be started for a result with request code 10086; its own
            // intent is handed back with the result below.
            assertEquals(10086, settings.requestCode);
            // The permission is granted before the result arrives, so a check made on return finds
            // installs allowed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
            app.idle(Duration.ofMillis(100));

            Intent install = AppDriver.nextStarted();
            assertNotNull(install);
            // The MIME type marks the started intent as a package installation.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The app writes to this fixed directory and file name, whatever name the server
            // offered.
            assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "updateApkDemo/3GQQ_AppUpdate.apk").toPath()));
        } finally {
            server.stop();
        }
    }
}
