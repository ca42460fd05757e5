package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.ui.user.DataModificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** J45: the station's menus, opened from the station parameters' title bar (openActivity, PagerType 0), and a user's (PagerType 1). */
@RunWith(RobolectricTestRunner.class)
public class MenuOptionActivityTest {
    private OperationSession session;
    private BackendServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() {
        session = OperationSession.standard();
        server = session.server;
    }

    @After
    public void stop() {
        session.close();
    }

    private JsonObject setting(String code) {
        return setting("", code);
    }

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
        Activity screen = app.start(MenuOptionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuOptionActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Monitoring") != null, Duration.ofSeconds(5)));
        assertNotNull(AppDriver.findText(root, "WEB端界面"));
        View row = (View) AppDriver.findText(root, "Monitoring").getParent();

        AppDriver.tap(row.findViewById(R.id.record_list_item_nick_tx));
        Activity editor = app.follow();
        assertTrue(editor instanceof DataModificationActivity);
        AppDriver.type(editor.findViewById(R.id.et_edittext_activity_content_obtained), "Watch");
        AppDriver.tap(editor.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        assertTrue(app.screen(), app.waitFor(() -> setting("10001000") != null && "Watch".equals(setting("10001000").get("nickName").getAsString()), Duration.ofSeconds(5)));
        assertTrue(app.waitFor(() -> AppDriver.findText(root, "Watch") != null, Duration.ofSeconds(3)));

        View again = (View) AppDriver.findText(root, "Monitoring").getParent();
        AppDriver.tap(again.findViewById(R.id.record_list_item_layout));
        assertTrue(app.waitFor(() -> setting("10001000").get("enable").getAsInt() == 0, Duration.ofSeconds(5)));
    }

    @Test
    public void switchingOffAUsersMenuSwitchesOffItsEntries() {
        // J33's account list opens a user's menus with PagerType 1 (1318, 1319).
        UserBean user = new UserBean();
        user.setUserID("demo_visitor");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuOptionActivity.class)
                .putExtra("PagerType", 1).putExtra("UserBean", user);
        Activity screen = app.start(MenuOptionActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        View tab = AppDriver.findText(root, "移动端界面");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppDriver.tap(tab);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Voltage") != null, Duration.ofSeconds(5)));
        // Both tabs list "Monitoring": keep to the mobile tab's list, the one with "Voltage".
        View mobile = AppDriver.findText(root, "Voltage");
        while (!(mobile instanceof android.widget.ListView)) {
            mobile = (View) mobile.getParent();
        }
        View list = mobile;
        View monitoring = (View) AppDriver.findText(list, "Monitoring").getParent();
        AppDriver.tap(monitoring.findViewById(R.id.record_list_item_layout));
        assertTrue(app.waitFor(() -> setting("demo_visitor", "10001000") != null, Duration.ofSeconds(5)));
        assertEquals(0, setting("demo_visitor", "10001000").get("enable").getAsInt());
        // The entries under it (codes up to 10001999) are switched off on screen too; Energy stays on.
        assertTrue(app.waitFor(() -> icon(list, "Realtime") == R.mipmap.new_power_round_point_off, Duration.ofSeconds(5)));
        for (String name : new String[]{"Monitoring", "Voltage", "Current"}) {
            assertEquals(name, R.mipmap.new_power_round_point_off, icon(list, name));
        }
        assertEquals(R.mipmap.new_power_round_point_on, icon(list, "Energy"));
    }

    /** The resource of the on / off icon in the menu row named name. */
    private static int icon(View root, String name) {
        View row = (View) AppDriver.findText(root, name).getParent();
        ImageView icon = row.findViewById(R.id.record_list_item_type_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
