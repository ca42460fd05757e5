/*
 * Answers the album and crop requests through Robolectric's ShadowActivity. The pick result
 * carries a content URI whose bytes are registered with the content resolver, and the crop result
 * is a JPEG written to the output the app named. Both requests are started for result from Home,
 * so they are read from Home's shadow in order, pick first and crop second. After the confirm
 * dialog the test polls the backend until the station's img value names the upload, then fetches
 * that picture from the server.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The station's "more" sheet picks a picture from the album, the crop screen cuts it, and after
 * the confirm dialog it is uploaded to the picture host and set as the station picture (1201, 1031).
 */
@RunWith(RobolectricTestRunner.class)
public class StationPictureTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /**
     * Builds a 40 by 40 bitmap compressed to JPEG at quality 90: small, but a decodable image for
     * both the album answer and the crop output.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Returns the img value of the station with this ID, or null when the station is absent.
     */
    private String storedImg(String id) {
        for (JsonElement st : s.server.state().getAsJsonArray("stations")) {
            if (id.equals(st.getAsJsonObject().get("stationId").getAsString())) return st.getAsJsonObject().get("img").getAsString();
        }
        return null;
    }

    @Test
    public void uploadsAlbumPictureAsStationPicture() throws IOException {
        HomeListActivity home = s.openHome();
        // The user allows storage access when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        s.longPress("Substation B");
        s.tapInDialog(s.context.getString(R.string.home_dialog_function));

        // The album answers with a picture.
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The app reads the picked URI through the content resolver, so its bytes are registered
        // before the result is delivered.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        s.app.idle(java.time.Duration.ofMillis(100));

        // The crop screen writes the cut picture to the output it was given.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output file, and writing there supplies the picture the app
        // reads back.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(jpeg());
        }
        // No data Intent: the cut picture is taken from the output file, not from the result.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        s.app.idle(java.time.Duration.ofMillis(100));

        // Confirm the upload.
        s.tapInDialog(s.context.getString(R.string.dialog_confirm));
        // The upload finishes asynchronously, and the stored name must begin with the station ID.
        assertTrue(s.waitFor(() -> storedImg("P010102") != null && storedImg("P010102").startsWith("P010102")));
        String img = storedImg("P010102");
        // The uploaded picture must be retrievable from the server under things_picture by that
        // name.
        assertNotNull("uploaded " + img, s.server.picture("things_picture", img));
    }
}
