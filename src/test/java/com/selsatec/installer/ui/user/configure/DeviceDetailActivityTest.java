/*
 * Opens a meter's live-data screen by tapping the meter in the workspace's cabinet list. It checks
 * that the meter name, the report time, both switch labels and a telemetry value from the
 * backend's seed data are all shown.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A meter's live data, opened by tapping the meter in the workspace's cabinet list (ElectricDetailListener). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void reportTimeTelesignalsAndTelemetryAreShown() {
        Activity workspace = ws.openWorkspace(app);
        // The tap goes to the detail_layout inside the meter's row, not to the row itself.
        AppDriver.tap(Workspace.meterRow(app, workspace, "Incoming meter").findViewById(R.id.detail_layout));
        Activity screen = app.follow();
        assertTrue(screen instanceof DeviceDetailActivity);
        // First waits for the report-time label. It then idles 300 ms so that values filled in
        // after the label are present when the texts are collected.
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(screen.getWindow().getDecorView(), "上报时间") != null, Duration.ofSeconds(5)));
        app.idle(Duration.ofMillis(300));
        List<String> seen = AppDriver.texts(screen.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("Incoming meter"));
        assertTrue(seen.toString(), seen.contains("上报时间 : 2024-05-03 12:00:00"));
        assertTrue(seen.toString(), seen.contains("QF1") && seen.contains("QF2"));
        // The texts are joined so that the value is found even when it sits inside a longer text.
        assertTrue(seen.toString(), String.join(" ", seen).contains("220.5"));
    }
}
