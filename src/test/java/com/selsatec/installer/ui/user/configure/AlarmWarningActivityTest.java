/*
 * Tests the alarm threshold screen for a ThresholdBean built from 1 and "Meter", against station
 * P010101. OperationSession.standard() supplies a logged-in session and its server, and the
 * session is closed after each test. open builds the same Intent every time, so the screen can be
 * reopened to see what it reads back. One test edits the general value of a numeric threshold and
 * checks the server's stored entry, and that the serious value keeps 10. The other sets a
 * telesignal row's level and checks both the stored value and the level marker's background when
 * the screen opens again.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.entity.ThresholdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/**
 * Alarm thresholds of one device type. StationSettingActivity opens it for item 48 (a
 * ThresholdBean extra), but none of its sections sends item 48, so the test starts it with the
 * Intent that item would build. A telesignal row's level chosen is the one shown when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmWarningActivityTest {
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

    /**
     * Returns the server's threshold entry for P010101 with this alarmId, or null if there is
     * none. The waits below test for null first, so polling cannot throw before such an entry
     * exists.
     */
    private JsonObject stationThreshold(int alarmId) {
        for (JsonElement e : server.state().getAsJsonArray("thresholds")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("stationId").getAsString().equals("P010101") && o.get("alarmId").getAsInt() == alarmId) {
                return o;
            }
        }
        return null;
    }

    private Activity open() {
        // Every open builds this Intent with the same flags and extra, so both opens in a test
        // start the screen the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmWarningActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("ThresholdBean", new ThresholdBean(1, "Meter"));
        return app.start(AlarmWarningActivity.class, intent);
    }

    @Test
    public void generalLevelOfAThresholdIsSaved() {
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Voltage upper limit") != null, Duration.ofSeconds(5)));
        // The row is the label's parent, and value views are looked up within it so that the
        // fields of this threshold are used and not another row's.
        View row = (View) AppDriver.findText(root, "Voltage upper limit").getParent();
        TextView general = row.findViewById(R.id.tv_item_stair_value);
        // 7 is the general value the screen shows for this threshold before the edit.
        assertEquals(app.screen(), "7", general.getText().toString());

        AppDriver.tap(general);
        Dialog input = AppDriver.showingDialog();
        assertNotNull(input);
        // The dialog text names both the threshold and the level, tying the dialog to this row's
        // general value.
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("Voltage upper limit( 一般 )"));
        // These ids come from the dialog library's own R class, not the app's.
        AppDriver.type(input.findViewById(mivania.libdialog.R.id.et_change_old), "8");
        AppDriver.tap(input.findViewById(mivania.libdialog.R.id.tv_pos));
        // The new general value must land in the server's entry for alarm 1.
        assertTrue(app.screen(), app.waitFor(() -> stationThreshold(1) != null && stationThreshold(1).get("general").getAsDouble() == 8.0, Duration.ofSeconds(5)));
        // Editing the general value must leave the serious value as it was.
        assertEquals(10.0, stationThreshold(1).get("serious").getAsDouble(), 0.0);
    }

    @Test
    public void telesignalLevelChosenIsShownAgain() {
        Activity screen = open();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(screen.getWindow().getDecorView(), "Breaker trip") != null, Duration.ofSeconds(5)));
        View row = (View) AppDriver.findText(screen.getWindow().getDecorView(), "Breaker trip").getParent();
        // Tapping the level1 container asks for confirmation before anything is stored.
        AppDriver.tap(row.findViewById(R.id.level1_container));
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("告警等级设置成一般 ?"));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        // The level (3, general) is the one the screen reads when it opens again.
        assertTrue(app.screen(), app.waitFor(() -> stationThreshold(101) != null && stationThreshold(101).get("serious").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.finish();
        // Clears the finished screen, so the next open builds a new one that reads the level back
        // from the server.
        app.closeFinished();
        Activity again = open();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(again.getWindow().getDecorView(), "Breaker trip") != null, Duration.ofSeconds(5)));
        View level1 = ((View) AppDriver.findText(again.getWindow().getDecorView(), "Breaker trip").getParent()).findViewById(R.id.tv_status_level1);
        // The level1 marker must show the btn_st_bg background; the shadow reports the resource
        // the drawable was created from.
        assertEquals(R.drawable.btn_st_bg, shadowOf(level1.getBackground()).getCreatedFromResId());
    }
}
