package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.ui.user.DataModificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** J39 / J40: a meter opened from the workspace's cabinet list is edited field by field, or deregistered. */
@RunWith(RobolectricTestRunner.class)
public class ModuleConfigActivityTest {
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

    /** Opens the meter the way ModuleConfigClickListener does, with the ElectricBean the 1403 list gave. */
    private Activity openMeter() {
        ElectricBean meter = new Gson().fromJson(server.state().getAsJsonArray("modules").get(0), ElectricBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleConfigActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("ElectricBean", meter);
        Activity screen = app.start(ModuleConfigActivity.class, intent);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains("ACME"), Duration.ofSeconds(5)));
        return screen;
    }

    private JsonObject meter() {
        for (JsonElement m : server.state().getAsJsonArray("modules")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("devId").getAsString().equals("GW0001") && o.get("addr").getAsInt() == 1) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void ratedCurrentIsSavedAndZeroIsRefused() {
        Activity screen = openMeter();
        View row = null;
        for (TextView label : labels(screen.findViewById(R.id.rv_alarms))) {
            if (label.getText().toString().startsWith("额定电流")) {
                row = (View) label.getParent();
            }
        }
        assertNotNull(app.screen(), row);
        AppDriver.tap(row);
        Activity editor = app.follow();
        assertTrue(editor instanceof DataModificationActivity);
        EditText input = editor.findViewById(R.id.et_edittext_activity_content_obtained);
        View done = editor.findViewById(R.id.rl_right_btn_volume_common_title_bar);

        AppDriver.type(input, "0");
        AppDriver.tap(done);
        app.idle(Duration.ofMillis(200));
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("额定电流不能为0或空值!"));
        assertFalse(editor.isFinishing());

        AppDriver.type(input, "250");
        AppDriver.tap(done);
        assertTrue(editor.isFinishing());
        assertTrue(app.waitFor(() -> meter().get("CbRA").getAsDouble() == 250.0, Duration.ofSeconds(5)));
        app.idle(Duration.ofMillis(300));
        assertTrue(AppDriver.texts(screen.getWindow().getDecorView()).contains("250"));
    }

    @Test
    public void deregisteringTheMeterDeletesIt() {
        Activity screen = openMeter();
        AppDriver.tap(screen.findViewById(R.id.layoutControlBtn));
        Dialog sheet = AppDriver.showingDialog();
        TextView delete = sheet.findViewById(R.id.dialog_more_view_delete);
        assertEquals("注销设备", delete.getText().toString());
        AppDriver.tap(delete);
        assertTrue(app.screen(), app.waitFor(() -> meter() == null, Duration.ofSeconds(5)));
        String success = screen.getString(R.string.operation_success);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(success), Duration.ofSeconds(3)));
    }

    private static java.util.List<TextView> labels(View root) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        if (root instanceof TextView && root.getId() == R.id.tv_nameleft1) {
            out.add((TextView) root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(labels(g.getChildAt(i)));
            }
        }
        return out;
    }
}
