/*
 * Tests the user-info screen opened from "me". It covers editing the phone number, choosing the
 * sex, replacing the avatar through the album and crop activities, changing the password, and the
 * refused password change for the visitor account. A fresh BackendServer is started before each
 * test and stopped after it. Every check of what was saved reads the server's JSON state through
 * storedUser rather than relying on the screen. Each test logs in through openUserInfo itself, so
 * the tests do not depend on one another's order.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.manager.MeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.BackendServer;

/** My profile fields, my avatar and my password, from "me" -> user info. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private BackendServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void startBackend() {
        server = BackendServer.start(0, 0);
        AppDriver.useBackend(server);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Resolves a string resource, so expected toasts and labels follow the app's current language.
     */
    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Linear search of the server's users array by userId. It returns null when no user matches,
     * and callers call get on the result directly, so they assume the user exists.
     */
    private JsonObject storedUser(String id) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userId").getAsString().equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Logs in, taps the user-info row on "me", and idles so the tap has started UserInfoActivity
     * before follow returns it.
     */
    private UserInfoActivity openUserInfo(String user, String password) {
        MeActivity me = Login.openMe(app, Login.as(app, user, password));
        AppDriver.tap(me.findViewById(R.id.user_info));
        app.idle(Duration.ofMillis(100));
        return (UserInfoActivity) app.follow();
    }

    @Test
    public void editsMyPhoneNumber() {
        UserInfoActivity info = openUserInfo("installer", "123456");
        AppDriver.tap(info.findViewById(R.id.layout_telephone));
        app.idle(Duration.ofMillis(100));
        Activity edit = app.follow();
        assertTrue(edit instanceof DataModificationActivity);
        EditText field = edit.findViewById(R.id.et_edittext_activity_content_obtained);
        // The field starts with the stored number of the seeded installer user.
        assertEquals("13800000000", field.getText().toString());

        // A five-digit number is refused on the edit screen: the format-error toast shows and the
        // screen stays open.
        AppDriver.type(field, "12345");
        AppDriver.tap(edit.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        app.idle(Duration.ofMillis(100));
        assertEquals(text(R.string.toast_format_error), AppDriver.lastToast());
        assertFalse(edit.isFinishing());

        // An eleven-digit number is accepted: the success toast shows, the edit screen finishes,
        // and both the info screen and the server's tele field hold the new number.
        AppDriver.type(field, "13912345678");
        AppDriver.tap(edit.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        assertTrue(app.waitFor(() -> text(R.string.modify_ok).equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        assertTrue(edit.isFinishing());
        assertEquals("13912345678", ((TextView) info.findViewById(R.id.tv_telephone_value)).getText().toString());
        assertEquals("13912345678", storedUser("installer").get("tele").getAsString());
    }

    /** Taps the sex row and, in the gender dialog, the row with this id; waits for the sex shown to read as expected. */
    private void chooseSex(UserInfoActivity info, int row, String expected) {
        AppDriver.tap(info.findViewById(R.id.layout_sex));
        // Lets the gender dialog appear before it is looked up.
        app.idle(Duration.ofMillis(100));
        AppDriver.tap(AppDriver.showingDialog().findViewById(row));
        TextView sex = info.findViewById(R.id.tv_sex_value);
        // The current text is the failure message, so a timeout shows what was displayed instead
        // of the expected value.
        assertTrue(sex.getText().toString(), app.waitFor(() -> expected.equals(sex.getText().toString()), Duration.ofSeconds(5)));
    }

    @Test
    public void choosesMySex() {
        UserInfoActivity info = openUserInfo("installer", "123456");
        // The seeded user starts out as male.
        assertEquals(text(R.string.male), ((TextView) info.findViewById(R.id.tv_sex_value)).getText().toString());
        // The row chosen is the sex shown and stored (0 female, 1 male).
        chooseSex(info, R.id.btn_female, text(R.string.female));
        assertEquals(0, storedUser("installer").get("sex").getAsInt());
        chooseSex(info, R.id.btn_male, text(R.string.male));
        assertEquals(1, storedUser("installer").get("sex").getAsInt());
    }

    private static void write(File file, byte[] data) throws IOException {
        // Creates missing parent directories first, since the crop's output Uri may point into a
        // directory that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    @Test
    public void changesMyAvatarFromTheAlbum() throws IOException {
        UserInfoActivity info = openUserInfo("installer", "123456");
        ShadowActivity shadow = shadowOf(info);
        // The top row opens a dialog of options, and its first option starts the album pick.
        AppDriver.tap(info.findViewById(R.id.layout_info_top));
        app.idle(Duration.ofMillis(100));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.more_option_first));
        app.idle(Duration.ofMillis(100));

        // The album answers with a picture; the system crop then writes its output file.
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        // The album request is answered with a file Uri to a picture the test writes into the
        // cache directory.
        assertEquals("android.intent.action.PICK", album.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        write(picked, Login.png(8, 8));
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.idle(Duration.ofMillis(100));
        // After the album result, the screen starts the crop. Its output extra names the file that
        // the crop would write, so the test writes a different picture there itself.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        write(new File(output.getPath()), Login.png(7, 7));
        // The crop result carries no data, so the screen has to take the picture from the output
        // file.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        app.idle(Duration.ofMillis(100));

        // A confirmation dialog follows the crop, and the success toast and the stored change are
        // checked only after its OK is tapped.
        Dialog confirm = AppDriver.showingDialog();
        assertNotNull(confirm);
        AppDriver.tap(confirm.findViewById(R.id.tv_pos));
        assertTrue(app.screen(), app.waitFor(() -> text(R.string.modify_ok).equals(AppDriver.lastToast()), Duration.ofSeconds(10)));
        String img = storedUser("installer").get("img").getAsString();
        // Only the form of the stored name is checked: it begins with the user id and ends in
        // .jpg, and the rest varies.
        assertTrue(img, img.startsWith("installer") && img.endsWith(".jpg"));
        // The picture must also be on the host under the human_picture folder with the same name
        // the profile stores.
        assertNotNull("uploaded to the picture host", server.picture("human_picture", img));
    }

    /** Opens the password dialog and types the old password and the new one twice (unless old is null). */
    private Dialog typePasswords(UserInfoActivity info, String old, String newPassword) {
        AppDriver.tap(info.findViewById(R.id.layout_password));
        app.idle(Duration.ofMillis(100));
        Dialog dialog = AppDriver.showingDialog();
        if (old != null) {
            AppDriver.type(dialog.findViewById(R.id.et_change_old), old);
            AppDriver.type(dialog.findViewById(R.id.et_change_first), newPassword);
            AppDriver.type(dialog.findViewById(R.id.et_change_second), newPassword);
        }
        return dialog;
    }

    @Test
    public void changesMyPassword() {
        UserInfoActivity info = openUserInfo("installer", "123456");
        AppDriver.tap(typePasswords(info, null, null).findViewById(R.id.tv_pos));
        app.idle(Duration.ofMillis(100));
        // OK with empty fields gives a toast made of two strings joined by a space.
        assertEquals(text(R.string.main_line1_input_user_percentage_info) + " " + text(R.string.dialog_server_change_password_not_empty), AppDriver.lastToast());

        // a wrong old password is refused: the dialog says so and OK stays off
        Dialog dialog = typePasswords(info, "111111", "654321");
        // The old password is checked as it is typed: "111111" is not the user's, so the error
        // label shows and OK stays disabled.
        TextView oldError = dialog.findViewById(R.id.tv_change_password_old);
        assertTrue(oldError.isShown());
        assertEquals(text(R.string.change_password_input_error), oldError.getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_pos).isEnabled());

        // Retyping the old field with the right password in the same dialog clears the error; the
        // new password is already entered twice.
        AppDriver.type(dialog.findViewById(R.id.et_change_old), "123456");
        assertFalse(oldError.isShown());
        AppDriver.tap(dialog.findViewById(R.id.tv_pos));
        assertTrue(app.waitFor(() -> text(R.string.modify_pwd_success).equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        // The server stores the MD5 of the password, so the expected value is computed with
        // Backend.md5.
        assertEquals(standin.Backend.md5("654321"), storedUser("installer").get("md5").getAsString());
        // the new password logs in
        assertTrue(Login.as(app, "installer", "654321") instanceof com.selsatec.installer.ui.user.manager.HomeListActivity);
    }

    @Test
    public void theVisitorCannotChangeItsPassword() {
        // The stored hash is read before the attempt, to show later that the refused change left
        // it untouched.
        UserInfoActivity info = openUserInfo("demo_visitor", "VISITOR_PASSWORD");
        String before = storedUser("demo_visitor").get("md5").getAsString();
        AppDriver.tap(typePasswords(info, "VISITOR_PASSWORD", "654321").findViewById(R.id.tv_pos));
        // lastToast is checked for null first because startsWith would throw before any toast
        // appears. Only the prompt11 prefix is compared, since more text may follow it.
        assertTrue(app.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().startsWith(text(R.string.prompt11)), Duration.ofSeconds(5)));
        assertEquals(before, storedUser("demo_visitor").get("md5").getAsString());
    }
}
