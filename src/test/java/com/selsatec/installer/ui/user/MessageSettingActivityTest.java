/*
 * Drives the message-setting screen for station P010101. After logging in and picking the station,
 * the screen is started directly. It must reach flags 0 with the lock-alarm switch off. Tapping
 * the lock-alarm row raises a question dialog: cancelling must leave the switch off, and
 * confirming must turn it on and store 1 under the "station/user" key of the server's
 * messageSettings state.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mivania.libdialog.widget.SwitchButton;
import standin.BackendServer;

/**
 * Message subscriptions of the current station (read with 1021, written with 1028-110). The
 * app has no entry to this screen; it is started the way the other station screens are, after a
 * station was picked on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void subscribesToLockAlarms() {
        BackendServer server = BackendServer.start(0, 0);
        try {
            AppDriver.useBackend(server);
            AppDriver app = new AppDriver();
            Login.as(app, "installer", "123456");
            Login.pickStation(server, "P010101");
            MessageSettingActivity screen = (MessageSettingActivity) app.start(MessageSettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class));
            SwitchButton lockAlarm = screen.findViewById(R.id.layout_message_switch_first);
            // The switch is inspected only after this wait, so its state reflects what the screen
            // loaded rather than its initial layout.
            assertTrue(app.waitFor(() -> screen.flags == 0, Duration.ofSeconds(5)));
            assertFalse(lockAlarm.isChecked());

            // Cancelling the question changes nothing.
            AppDriver.tap(screen.findViewById(R.id.lock_alarm));
            // There is no idle between the tap and the lookup, so the dialog is expected to be
            // showing as soon as the tap returns.
            AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_neg));
            // Gives a cancelled dialog time to have any effect, so the unchanged switch is a real
            // result and not a check made too early.
            app.idle(Duration.ofMillis(100));
            assertFalse(lockAlarm.isChecked());

            AppDriver.tap(screen.findViewById(R.id.lock_alarm));
            Dialog ask = AppDriver.showingDialog();
            AppDriver.tap(ask.findViewById(R.id.tv_pos));
            assertTrue(app.waitFor(lockAlarm::isChecked, Duration.ofSeconds(5)));
            // Settings are keyed by station id and user id joined with a slash; after subscribing
            // to lock alarms the stored value is 1.
            assertEquals(1, server.state().getAsJsonObject("messageSettings").get("P010101/installer").getAsInt());
        } finally {
            server.stop();
        }
    }
}
