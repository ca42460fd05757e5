/*
 * Checks the "me" screen for the logged-in user. After logging in, the user's display name and id
 * must both be among the screen's texts, and the avatar must be loaded from the picture host. The
 * server is then given a new picture and a push announcing it, and the test waits until the avatar
 * view shows a bitmap 3 pixels wide. Two helpers turn image state into values that can be polled:
 * one asks the image loader's memory cache whether a URL was loaded, and the other reads the width
 * of the bitmap an ImageView shows.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.ui.user.manager.MeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.BackendServer;

/** "me" shows my name, id and avatar from the picture host; a pushed avatar change shows the new picture. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    /**
     * A URL counts as shown once the loader's memory cache holds at least one bitmap for it. This
     * proves the image was loaded, not which view displays it.
     */
    private static boolean shown(String url) {
        return !MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty();
    }

    /** Width of the picture an image view shows (0 for none). */
    private static int width(android.view.View view) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
        // A null drawable fails instanceof and yields 0, as does any non-bitmap drawable, so
        // polling continues until a real bitmap is set.
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    @Test
    public void showsMyProfileAndFollowsAnAvatarChange() {
        BackendServer server = BackendServer.start(0, 0);
        try {
            AppDriver.useBackend(server);
            AppDriver app = new AppDriver();
            Activity home = Login.as(app, "installer", "123456");
            MeActivity me = Login.openMe(app, home);
            List<String> texts = AppDriver.texts(me.getWindow().getDecorView());
            // List.contains is case-sensitive, so "Installer" and "installer" are two separate
            // texts that must both appear.
            assertTrue(app.screen(), texts.contains("Installer") && texts.contains("installer"));
            // The expected URL is the picture-host base from SettingKeys followed by the user's
            // picture file name.
            assertTrue("avatar from the picture host", app.waitFor(() -> shown(SettingKeys.getHumanPictureUrl() + "installer.png"), Duration.ofSeconds(5)));

            // Another device changed the avatar: the host has the new picture and the server says so.
            server.putPicture("human_picture", "installer-2.png", Login.png(3, 2));
            // The new picture was built with Login.png(3, 2). The wait below checks for a bitmap 3
            // wide, so it passes only once the avatar view has been updated after this push.
            server.push(1009, BackendServer.pushBody(0, "installer", "installer-2.png", null, null, null));
            assertTrue("new avatar shown", app.waitFor(() -> width(me.findViewById(R.id.avatar_view)) == 3, Duration.ofSeconds(5)));
        } finally {
            server.stop();
        }
    }
}
