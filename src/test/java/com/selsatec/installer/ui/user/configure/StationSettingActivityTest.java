/*
 * Before each test, opens the station parameters screen from Home against a new backend and waits
 * until "Account 1001" and the valley price "0.3" are shown. Edits go through the library input
 * dialog via answer. Each test checks the backend's state (subentries or stations) first and the
 * screen after.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendServer;

/** The station's parameters, opened from the settings action of Home's station row (StationItemClickListener -2). */
@RunWith(RobolectricTestRunner.class)
public class StationSettingActivityTest {
    private BackendServer server;
    private final AppDriver app = new AppDriver();
    private Activity screen;

    @Before
    public void open() {
        server = BackendServer.start(0, 0);
        screen = HomeStation.open(app, server, R.id.text_view_delete);
        assertTrue(app.screen(), screen instanceof StationSettingActivity);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root(), "Account 1001") != null
                && AppDriver.findText(root(), "0.3") != null, Duration.ofSeconds(5)));
    }

    @After
    public void stop() {
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /** Types into the input dialog showing now and taps its confirm button. */
    private static void answer(String text) {
        // Fails if no dialog is showing. et_change_old and tv_pos are the library dialog's input
        // field and confirm button.
        Dialog d = AppDriver.showingDialog();
        assertNotNull(d);
        EditText input = d.findViewById(mivania.libdialog.R.id.et_change_old);
        AppDriver.type(input, text);
        AppDriver.tap(d.findViewById(mivania.libdialog.R.id.tv_pos));
    }

    /**
     * Returns true when any stored subentry has exactly this name. The array is re-read on every
     * call so waitFor can poll it.
     */
    private boolean subentryStored(String name) {
        for (JsonElement e : server.state().getAsJsonArray("subentries")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void userSubentryIsCreatedAndAnEmptyNameNotOffered() {
        TextView title = AppDriver.findText(root(), "用户分项");
        // The add action is found through the parent of the "用户分项" title, since both sit in that
        // parent.
        View add = ((View) title.getParent()).findViewById(R.id.linear_layout_action);
        AppDriver.tap(add);
        // The new name's dialog opens empty, and its OK is off until a name is typed.
        assertFalse(AppDriver.showingDialog().findViewById(mivania.libdialog.R.id.tv_pos).isEnabled());
        answer("Pumps");
        assertTrue(app.screen(), app.waitFor(() -> subentryStored("Pumps"), Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains("配置用户分项成功!"), Duration.ofSeconds(5)));
        assertNotNull(AppDriver.findText(root(), "Pumps"));
    }

    @Test
    public void valleyPriceIsWrittenAndABadNumberRefused() {
        AppDriver.tap(AppDriver.findText(root(), "0.3"));
        // "1.2.3" has two decimal points and must be refused with input_format_error. The dialog
        // is dismissed so the next tap can open a new one.
        answer("1.2.3");
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains(screen.getString(R.string.input_format_error)));
        AppDriver.showingDialog().dismiss();

        AppDriver.tap(AppDriver.findText(root(), "0.3"));
        answer("0.35");
        // The first entry in the backend's stations array is taken as this station, and its valley
        // must become exactly 0.35.
        assertTrue(app.screen(), app.waitFor(() -> server.state().getAsJsonArray("stations").get(0).getAsJsonObject()
                .get("valley").getAsDouble() == 0.35, Duration.ofSeconds(5)));
        // The fixed idle lets the screen refresh, because the shown "0.35" is checked only once,
        // not polled.
        app.idle(Duration.ofMillis(300));
        assertNotNull(app.screen(), AppDriver.findText(root(), "0.35"));
    }
}
