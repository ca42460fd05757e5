/*
 * Helpers shared by the user-screen tests: logging in through the real login screen, opening Me,
 * making a station current, finding showing dialogs, pulling a list past its end, formatting
 * backend times and making PNG bytes. as() needs AppDriver to be pointed at a backend first; it
 * starts the login activity and returns whatever activity the login opens. openMe takes the
 * activity returned by as(). The other helpers stand alone and read only what they are given or
 * Robolectric's shadow state.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Logs in through the app's own Login screen (the storage permission granted as a user would). */
public final class Login {
    private Login() {
    }

    /** Returns the activity that the login opened (HomeListActivity). */
    public static Activity as(AppDriver app, String user, String password) {
        // Cleared before the login activity starts, so FileProvider resolves its roots against
        // this test's storage directory.
        forgetFileProviderRoots();
        // Granted up front so the app asks for no permission while the test types.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity a = app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The condition is always false, so this runs the looper for half a second and lets the
        // screen settle before typing.
        app.waitFor(() -> false, Duration.ofMillis(500));
        AppDriver.type(a.findViewById(R.id.user_name_input), user);
        AppDriver.type(a.findViewById(R.id.user_password_input), password);
        AppDriver.tap(a.findViewById(R.id.user_password_visibility));
        // The tap on title_text is what the login waits on: it must lead to a started intent that
        // names a component within ten seconds.
        AppDriver.tap(a.findViewById(R.id.title_text));
        assertTrue("login opens the next screen: " + app.screen(),
                app.waitFor(() -> AppDriver.nextStarted() != null && AppDriver.nextStarted().getComponent() != null, Duration.ofSeconds(10)));
        return app.follow();
    }

    /**
     * FileProvider keeps the storage roots it resolved first in a static cache, while each
     * Robolectric test has its own storage directory: start every test without them.
     */
    private static void forgetFileProviderRoots() {
        try {
            // Reads the private static field by reflection and clears the map while holding the
            // map's own lock; any reflection failure becomes an IllegalStateException.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens "me" the way Home does (the left of its title bar). */
    static com.selsatec.installer.ui.user.manager.MeActivity openMe(AppDriver app, Activity home) {
        AppDriver.tap(home.findViewById(R.id.view_left_rl));
        app.idle(Duration.ofMillis(100));
        return (com.selsatec.installer.ui.user.manager.MeActivity) app.follow();
    }

    /**
     * Makes a station of the backend the session's current one, as tapping its row on Home does
     * (StationItemClickListener saves it in StationSession).
     */
    static void pickStation(standin.BackendServer server, String stationId) {
        // If several stations have the id the last one wins; with no match, null is saved as the
        // current station.
        com.selsatec.installer.entity.StationBean station = null;
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(stationId)) {
                station = new com.google.gson.Gson().fromJson(e, com.selsatec.installer.entity.StationBean.class);
            }
        }
        com.selsatec.installer.manager.StationSession.getInstance().saveStation(station);
    }

    /** The showing dialog that shows the given text (not necessarily the latest one), or null. */
    static android.app.Dialog dialogWith(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Runs from the latest dialog back to the first, so the most recent matching showing
        // dialog is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Once the last refresh has ended, swipes a pull-to-refresh list up with a finger, again while
     * it only scrolls, until it pulls past its end and loads the next page.
     */
    static void pullUp(AppDriver app, android.view.View list) {
        com.handmark.pulltorefresh.library.PullToRefreshBase<?> pull = (com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list;
        // Waits for any running refresh to end first, so a refresh still running is not taken as
        // the new page.
        app.waitFor(() -> !pull.isRefreshing(), Duration.ofSeconds(5));
        // The condition is always false, so scrollUntil scrolls the whole window as far as it can
        // before the swipes.
        AppDriver.scrollUntil(list.getRootView(), () -> false);
        // Up to five upward swipes from 80% of the height; it stops as soon as the list starts
        // refreshing.
        for (int swipe = 0; swipe < 5 && !pull.isRefreshing(); swipe++) {
            AppDriver.drag(list, 0.8f, -400);
            app.idle(Duration.ofMillis(100));
        }
    }

    /** A time n days ago, as the backend stores times. */
    static String daysAgo(int days) {
        // The long literal keeps the product in long arithmetic: days * 86400000 as an int
        // overflows from 25 days on (2^31 / 86400000 is about 24.9). The time is formatted in the
        // JVM's default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** A PNG picture of the given size, as a camera or another device would make it. */
    static byte[] png(int width, int height) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // A new TYPE_INT_RGB image is all black; it is written as PNG to memory, and an
            // IOException is rethrown unchecked.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
