/*
 * Logs in, opens About from the Me screen, and checks the version text and the two QR codes it can
 * show. The QR image is decoded with ZXing and polled, because the bitmap may be drawn after the
 * screen opens. The test then checks that the update banner stays hidden and that asking for an
 * update shows the no-new-version dialog. A backend is started before each test, AppDriver is
 * pointed at it, and it is stopped afterwards.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.UpdateDownloadService;
import com.selsatec.installer.ui.user.manager.MeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.BackendServer;

/** "about" shows the version and a QR code of the download, and checks for an update (the download itself: LoginUpdateTest). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static final String DIRECTORY = "assistant/upgrade/electric";
    private static final String APK = "installer-2.0.0.apk";
    private BackendServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void startBackend() {
        // AppDriver is pointed at this server before any screen starts, so login and the update
        // check go to it.
        server = BackendServer.start(0, 0);
        AppDriver.useBackend(server);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private AboutActivity openAbout() {
        // The login returns Home, whose title bar opens Me; About is started from Me's row.
        MeActivity me = Login.openMe(app, Login.as(app, "installer", "123456"));
        AppDriver.tap(me.findViewById(R.id.about));
        app.idle(Duration.ofMillis(100));
        return (AboutActivity) app.follow();
    }

    /** The text of the QR code the screen shows. */
    static String lastQrError;
    static String lastQr;

    private static String qr(AboutActivity about) {
        try {
            // A missing drawable or one that is not a BitmapDrawable throws here, and the catch
            // turns that into null, so waitFor simply tries again.
            Bitmap b = ((BitmapDrawable) ((ImageView) about.findViewById(R.id.iot_icon_view)).getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            // The ARGB pixels go through a luminance source and a hybrid binarizer to the QR
            // reader, with TRY_HARDER, before the text is read.
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return lastQr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), hints).getText();
        } catch (Exception e) {
            lastQrError = e.toString();
            return null;
        }
    }

    @Test
    public void showsTheDownloadQrCodeAndOffersNoUpdateWhenUpToDate() {
        AboutActivity about = openAbout();
        // The app reports version 1.0.0 here, which is the same version the backend offers later.
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("1.0.0"));
        assertTrue(app.screen() + lastQrError + " " + lastQr, app.waitFor(() -> {
            String text = qr(about);
            // The first code is an http link whose path contains the screen's upgradePath as a
            // segment.
            return text != null && text.startsWith("http://") && text.contains("/" + about.upgradePath + "/");
        }, Duration.ofSeconds(20)));
        AppDriver.tap(about.findViewById(R.id.expand_toggle));
        // After the toggle, the code switches to a fixed store link for the app's package.
        assertTrue(app.waitFor(() -> "http://a.app.qq.com/o/simple.jsp?pkgname=com.selsatec.installer".equals(qr(about)), Duration.ofSeconds(20)));
        assertEquals(View.GONE, about.findViewById(R.id.update_banner).getVisibility());

        // The stand-in offers the version the app has: asking says it is the latest.
        AppDriver.tap(about.findViewById(R.id.about_hidden_button));
        String none = RuntimeEnvironment.getApplication().getString(R.string.new_version_none);
        assertTrue(app.waitFor(() -> Login.dialogWith(none) != null, Duration.ofSeconds(5)));
    }

}
