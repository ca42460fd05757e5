/*
 * Edits menu settings on the backend through MenuOptionActivity, once for the station and once for
 * a user. Both tests reach the screen through HomeStation, find rows by their shown names, and
 * read the saved menuSettings back from the server state through setting(). The server is started
 * per test instance and stopped after each test. row and icon share the same parent climb to the
 * row that holds the nick text.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.DataModificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendServer;

/**
 * The station's menus, opened from the station parameters' title bar (PagerType 0), and a
 * user's, opened from the user's row in the station's accounts (PagerType 1).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuOptionActivityTest {
    private final BackendServer server = BackendServer.start(0, 0);
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        // All ConnectManager connections are closed before the server stops, so no connection is
        // left pointing at a stopped server.
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    /**
     * A station-level setting is asked for with userId "", which matches rows that have no userId
     * or an empty one.
     */
    private JsonObject setting(String code) {
        return setting("", code);
    }

    /**
     * Matches station P010101 and the code. A row without userId matches any userId asked for, so
     * it is returned if it comes before the user's own row. Returns null when nothing matches.
     */
    private JsonObject setting(String userId, String code) {
        for (JsonElement e : server.state().getAsJsonArray("menuSettings")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("stationId").getAsString().equals("P010101") && o.get("code").getAsString().equals(code)
                    && (!o.has("userId") || o.get("userId").getAsString().equals(userId))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void aliasAndSwitchOfAStationMenuAreSaved() {
        // text_view_delete in Home's station row opens the station parameters screen, whose header
        // action leads to the menus.
        Activity setting = HomeStation.open(app, server, R.id.text_view_delete);
        AppDriver.tap(setting.findViewById(R.id.header_alert_layout));
        app.idle(Duration.ofMillis(100));
        Activity screen = app.follow();
        assertTrue(app.screen(), screen instanceof MenuOptionActivity);
        View root = screen.getWindow().getDecorView();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Monitoring") != null, Duration.ofSeconds(5)));
        assertNotNull(AppDriver.findText(root, "WEB端界面"));
        // Tapping the nick text opens DataModificationActivity. Its title-bar right button saves
        // the typed alias.
        AppDriver.tap(row(root, "Monitoring").findViewById(R.id.record_list_item_nick_tx));
        Activity editor = app.follow();
        assertTrue(editor instanceof DataModificationActivity);
        AppDriver.type(editor.findViewById(R.id.et_edittext_activity_content_obtained), "Watch");
        AppDriver.tap(editor.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        // The setting is checked for null before being read, because it may not exist until the
        // save arrives.
        assertTrue(app.screen(), app.waitFor(() -> setting("10001000") != null && "Watch".equals(setting("10001000").get("nickName").getAsString()), Duration.ofSeconds(5)));
        assertTrue(app.waitFor(() -> AppDriver.findText(root, "Watch") != null, Duration.ofSeconds(3)));

        // Tapping the row's layout toggles its switch, and enable 0 is stored for off.
        AppDriver.tap(row(root, "Monitoring").findViewById(R.id.record_list_item_layout));
        assertTrue(app.waitFor(() -> setting("10001000").get("enable").getAsInt() == 0, Duration.ofSeconds(5)));
    }

    @Test
    public void switchingOffAUsersMenuSwitchesOffItsEntries() {
        // The station accounts list opens a user's menus with PagerType 1 (1318, 1319).
        Activity accounts = HomeStation.accounts(app, server, "Science Park", "Substation A", R.id.first);
        app.await("demo_visitor listed", () -> AppDriver.findText(accounts.getWindow().getDecorView(), "demo_visitor") != null, Duration.ofSeconds(5));
        AppDriver.tap(accounts.findViewById(R.id.grant_item_four_tv));
        app.idle(Duration.ofMillis(100));
        Activity screen = app.follow();
        assertTrue(app.screen(), screen instanceof MenuOptionActivity);
        View root = screen.getWindow().getDecorView();
        // Climbs from the tab's text to the clickable view that switches tabs.
        View tab = AppDriver.findText(root, "移动端界面");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppDriver.tap(tab);
        app.frames(root);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Voltage") != null, Duration.ofSeconds(5)));
        // Both tabs list "Monitoring": keep to the mobile tab's list, the one with "Voltage".
        View mobile = AppDriver.findText(root, "Voltage");
        // Climbs to the ListView that holds "Voltage", so that later lookups stay inside the
        // mobile list.
        while (!(mobile instanceof android.widget.ListView)) {
            mobile = (View) mobile.getParent();
        }
        View list = mobile;
        AppDriver.tap(row(list, "Monitoring").findViewById(R.id.record_list_item_layout));
        // The user's own row may not exist until the toggle is saved, so its presence is polled
        // first.
        assertTrue(app.waitFor(() -> setting("demo_visitor", "10001000") != null, Duration.ofSeconds(5)));
        assertEquals(0, setting("demo_visitor", "10001000").get("enable").getAsInt());
        // The entries under it (codes up to 10001999) are switched off on screen too; Energy stays on.
        assertTrue(app.waitFor(() -> icon(list, "Realtime") == R.mipmap.new_power_round_point_off, Duration.ofSeconds(5)));
        for (String name : new String[]{"Monitoring", "Voltage", "Current"}) {
            assertEquals(name, R.mipmap.new_power_round_point_off, icon(list, name));
        }
        assertEquals(R.mipmap.new_power_round_point_on, icon(list, "Energy"));
    }

    /** The menu row that shows this name. */
    private static View row(View root, String name) {
        // Climbs from the name to the first ancestor holding a nick text, which is the menu row.
        View row = AppDriver.findText(root, name);
        while (row.findViewById(R.id.record_list_item_nick_tx) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The resource of the on / off icon in the menu row named name. */
    private static int icon(View root, String name) {
        ImageView icon = row(root, name).findViewById(R.id.record_list_item_type_icon);
        // getCreatedFromResId gives the resource id the icon was loaded from, which is compared
        // with the on and off mipmaps.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
