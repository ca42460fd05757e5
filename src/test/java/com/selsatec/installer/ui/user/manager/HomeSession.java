/*
 * Drives the Home tests. It starts one backend server per instance, reaches Home either through
 * the Login screen or by preparing the login state directly, and finds and taps views by their
 * visible text. The screen field is the activity that every helper reads. follow() and the open
 * methods set it and editField restores it; tests reset it to Home by hand after visiting other
 * screens. Waits run the app until a condition holds rather than sleeping. close() must run after
 * each test to drop the connections and stop the server.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.connection.ConnectManager;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/**
 * Opens Home by logging in on the Login screen; or, for a test that changes the backend between the
 * login and Home, puts a logged-in session in place the way Splash and Login do (server settings, empty
 * local project and station tables, AppDriver.loginSession) and opens HomeListActivity with the Intent
 * that LoginResultCallback starts; plus finding and tapping rows by their text.
 */
final class HomeSession {
    /**
     * Each session gets its own server; the ports it actually uses are read back in login().
     */
    final BackendServer server = BackendServer.start(0, 0);
    final AppDriver app = new AppDriver();
    final Context context = RuntimeEnvironment.getApplication();

    {
        // Setting the home.log system property sends Robolectric's log output to standard out.
        if (Boolean.getBoolean("home.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
    }

    /** The screen that the helpers below read and tap. */
    Activity screen;

    /** Home of the seed installer (group G01 with two projects and three stations). */
    HomeListActivity openHome() {
        // Waiting for the first seed station means the group, project and station lists have all
        // loaded.
        HomeListActivity home = openHome("installer");
        waitForText("Substation A");
        return home;
    }

    /** Logs in on the app's Login screen, which opens Home. */
    HomeListActivity openHome(String user) {
        AppDriver.useBackend(server);
        HomeListActivity home = (HomeListActivity) com.selsatec.installer.ui.user.Login.as(app, user, "123456");
        screen = home;
        // The condition never holds, so this runs the app for the full half second and lets Home's
        // startup requests settle.
        app.waitFor(() -> false, Duration.ofMillis(500));
        return home;
    }

    void login(String user) {
        // Splash loads the server settings into memory (ServerConfig, the picture host).
        ServerConfig.getInstance().setServerIp("127.0.0.1");
        ServerConfig.getInstance().setServerPort(String.valueOf(server.tcpPort()));
        SettingKeys.serverIp = "127.0.0.1:" + server.httpPort();
        // LoginSubscriber empties the local tables, then logs in.
        ProjectDbHelper.getInstance(context).clearAll();
        StationManager.getInstance(context).clearStationTable();
        // The backend must answer the login with result 0.
        assertEquals(0, AppDriver.loginSession(server, user, "123456"));
    }

    /** Opens Home with the Intent that LoginResultCallback starts. */
    HomeListActivity showHome() {
        Intent intent = new Intent(context, HomeListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        HomeListActivity home = (HomeListActivity) app.start(HomeListActivity.class, intent);
        screen = home;
        app.waitFor(() -> false, Duration.ofMillis(500));
        return home;
    }

    void close() {
        // Connections are closed before the server stops.
        ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    /** Waits (a few seconds at most) until the current screen shows the text. */
    void waitForText(String text) {
        // On failure the message names the text sought and dumps the current screen.
        assertTrue("shown: " + text + "\n" + app.screen(), waitFor(() -> textView(screenRoot(), text) != null));
    }

    /** Runs the app until the condition holds, five seconds at most. */
    boolean waitFor(java.util.function.BooleanSupplier cond) {
        return app.waitFor(cond, Duration.ofSeconds(5));
    }

    View screenRoot() {
        return screen.getWindow().getDecorView();
    }

    /** Starts the screen that the current one asked for and makes it the current screen. */
    Activity follow() {
        // Fails with a screen dump when nothing was started.
        Activity next = app.follow();
        assertNotNull("a screen was started\n" + app.screen(), next);
        screen = next;
        return next;
    }

    /**
     * Taps the row (by view id) that opens DataModificationActivity, types the value there and
     * taps done; the edited value comes back to the screen that opened it.
     */
    void editField(int rowId, String value) {
        // Keeps the opener because follow() moves screen to the text editor. Restoring it lets
        // callers go on reading the screen that opened the editor.
        Activity owner = screen;
        AppDriver.tap(owner.findViewById(rowId));
        // Gives the tap time to start the text editor before follow() looks for it.
        app.idle(Duration.ofMillis(100));
        Activity edit = follow();
        AppDriver.type(edit.findViewById(com.selsatec.installer.R.id.et_edittext_activity_content_obtained), value);
        AppDriver.tap(edit.findViewById(com.selsatec.installer.R.id.rl_right_btn_volume_common_title_bar));
        app.idle(Duration.ofMillis(100));
        screen = owner;
    }

    /** The texts of the dialog on top, or an empty list. */
    static java.util.List<String> dialogTexts() {
        android.app.Dialog d = AppDriver.showingDialog();
        // With no dialog on top this returns an empty list, so contains checks are simply false.
        return d == null ? java.util.Collections.emptyList() : AppDriver.texts(d.getWindow().getDecorView());
    }

    /** Taps the choice of the dialog on top that shows the text. */
    void tapInDialog(String text) {
        android.app.Dialog d = AppDriver.showingDialog();
        assertNotNull("a dialog is shown\n" + app.screen(), d);
        TextView v = textView(d.getWindow().getDecorView(), text);
        assertNotNull("dialog shows " + text + ": " + dialogTexts(), v);
        AppDriver.tap(v);
        app.idle(Duration.ofMillis(100));
    }

    /** The visible text view that shows exactly this text, or null. */
    static TextView textView(View root, String text) {
        // An invisible view hides its whole subtree, so text in a hidden branch never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text, not a substring; contentEquals also accepts styled CharSequence
        // values.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // The search is depth-first in child order and returns the first match, so with
            // duplicate texts the earliest one in the tree wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = textView(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text (the nearest view that takes taps). */
    void tap(String text) {
        View v = textView(screenRoot(), text);
        assertNotNull("shown: " + text + "\n" + app.screen(), v);
        // The text view itself often has no listener; climbing the parents reaches the row that
        // handles the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppDriver.tap(v);
        app.idle(Duration.ofMillis(100));
    }

    /** Long-presses the row that shows the text. */
    void longPress(String text) {
        View v = textView(screenRoot(), text);
        assertNotNull("shown: " + text + "\n" + app.screen(), v);
        // Climbs in the same way to the nearest view that takes long presses.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        AppDriver.longPress(v);
        app.idle(Duration.ofMillis(100));
    }

    /** Taps the "+" of the header row that shows the title. */
    void tapAdd(String header) {
        View v = textView(screenRoot(), header);
        assertNotNull("shown: " + header + "\n" + app.screen(), v);
        // The add button is looked up only within the title's direct parent, so both must sit in
        // the same header row.
        View row = (View) v.getParent();
        View add = row.findViewById(com.selsatec.installer.R.id.linear_layout_action);
        AppDriver.tap(add);
        app.idle(Duration.ofMillis(100));
    }
}
