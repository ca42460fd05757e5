package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.entity.ElectricBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.BackendServer;

/** J41: a meter's live data, opened from the workspace's device list (ElectricDetailListener). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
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

    @Test
    public void reportTimeTelesignalsAndTelemetryAreShown() {
        ElectricBean meter = new Gson().fromJson(server.state().getAsJsonArray("modules").get(0), ElectricBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ElectricBean", meter);
        Activity screen = app.start(DeviceDetailActivity.class, intent);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(screen.getWindow().getDecorView(), "上报时间") != null, Duration.ofSeconds(5)));
        app.idle(Duration.ofMillis(300));
        List<String> seen = AppDriver.texts(screen.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("Incoming meter"));
        assertTrue(seen.toString(), seen.contains("上报时间 : 2024-05-03 12:00:00"));
        assertTrue(seen.toString(), seen.contains("QF1") && seen.contains("QF2"));
        assertTrue(seen.toString(), String.join(" ", seen).contains("220.5"));
    }
}
