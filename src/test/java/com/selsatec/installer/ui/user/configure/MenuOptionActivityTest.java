package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.DataModificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.BackendServer;

/** J45: the station's menus, opened from the station parameters' title bar (openActivity, PagerType 0). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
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
        for (JsonElement e : server.state().getAsJsonArray("menuSettings")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("stationId").getAsString().equals("P010101") && o.get("code").getAsString().equals(code)) {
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

        row.findViewById(R.id.record_list_item_nick_tx).performClick();
        Activity editor = app.follow();
        assertTrue(editor instanceof DataModificationActivity);
        ((EditText) editor.findViewById(R.id.et_edittext_activity_content_obtained)).setText("Watch");
        editor.findViewById(R.id.rl_right_btn_volume_common_title_bar).performClick();
        assertTrue(app.screen(), app.waitFor(() -> setting("100") != null && "Watch".equals(setting("100").get("nickName").getAsString()), Duration.ofSeconds(5)));
        assertTrue(app.waitFor(() -> AppDriver.findText(root, "Watch") != null, Duration.ofSeconds(3)));

        View again = (View) AppDriver.findText(root, "Monitoring").getParent();
        again.findViewById(R.id.record_list_item_layout).performClick();
        assertTrue(app.waitFor(() -> setting("100").get("enable").getAsInt() == 0, Duration.ofSeconds(5)));
    }
}
