/*
 * Checks that the predictive diagnosis screen, opened with the standard session, shows a device
 * diagnosed at station P010101 together with its annual and daily assessment tab titles. The text
 * checks wait up to five seconds, because the device list arrives by command 1046 only after the
 * screen has started.
 */
package com.selsatec.installer.ui.operation;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Predictive diagnosis lists the station's diagnosed devices (cmd 1046) under its assessment tabs. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private OperationSession session;

    @Before
    public void up() {
        session = OperationSession.standard();
    }

    @After
    public void down() {
        session.close();
    }

    @Test
    public void diagnosisTabsListTheDiagnosedDevices() {
        app.start(PredictiveDiagnosisActivity.class, new Intent(context, PredictiveDiagnosisActivity.class));
        // The device name shows up only after the reply is handled, so it is waited for; the tab
        // titles are then checked at once.
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Incoming cabinet"), Duration.ofSeconds(5)));
        assertTrue(app.screen().contains(context.getString(R.string.string_annual_assessment)));
        assertTrue(app.screen().contains(context.getString(R.string.string_daily_assessment)));
    }
}
