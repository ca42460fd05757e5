/*
 * Drives the meter configuration screen. openMeter goes from the workspace's cabinet list to the
 * meter's edit action, and row finds a configuration row by its label. Each test then checks both
 * the module stored in the backend (found by meter()) and the text on screen. A new AppDriver and
 * Workspace are built for every test, and the Workspace's server and connections are stopped after
 * each one.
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
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.DataModificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A meter opened from the workspace's cabinet list (its swipe row's edit) is edited field by field, or deregistered. */
@RunWith(RobolectricTestRunner.class)
public class ModuleConfigActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    /** Opens the meter "Incoming meter" from the workspace: its row is swiped open and its edit tapped. */
    private Activity openMeter() {
        View row = Workspace.meterRow(app, ws.openWorkspace(app), "Incoming meter");
        Workspace.swipeOpen(row, app);
        // ok_view is the edit button shown under the swiped row, and follow takes the activity
        // that tapping it starts.
        AppDriver.tap(row.findViewById(R.id.ok_view));
        Activity screen = app.follow();
        // The meter's data counts as loaded once the screen shows "ACME". On failure the assertion
        // message is the screen dump.
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains("ACME"), Duration.ofSeconds(5)));
        return screen;
    }

    /**
     * Re-reads the backend state on every call so waitFor can poll it. It returns the module with
     * devId GW0001 at addr 1, or null when none exists, which is what the deregister test waits
     * for.
     */
    private JsonObject meter() {
        for (JsonElement m : ws.server.state().getAsJsonArray("modules")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("devId").getAsString().equals("GW0001") && o.get("addr").getAsInt() == 1) {
                return o;
            }
        }
        return null;
    }

    /** The configuration row whose label starts with the text (the last such row). */
    private View row(Activity screen, String label) {
        View row = null;
        // Scans every tv_nameleft1 label in rv_alarms. The loop keeps overwriting row, so when two
        // labels share the prefix the later one wins, and the label's parent is taken as the
        // tappable row.
        for (TextView text : labels(screen.findViewById(R.id.rv_alarms))) {
            if (text.getText().toString().startsWith(label)) {
                row = (View) text.getParent();
            }
        }
        assertNotNull(app.screen(), row);
        return row;
    }

    @Test
    public void ratedCurrentIsSavedAndZeroIsRefused() {
        Activity screen = openMeter();
        AppDriver.tap(row(screen, "额定电流"));
        Activity editor = app.follow();
        assertTrue(editor instanceof DataModificationActivity);
        EditText input = editor.findViewById(R.id.et_edittext_activity_content_obtained);
        View done = editor.findViewById(R.id.rl_right_btn_volume_common_title_bar);

        // Zero is typed first: the done tap must show the rated-current error and leave the editor
        // open. The 200 ms idle gives the dialog time to appear before its text is read.
        AppDriver.type(input, "0");
        AppDriver.tap(done);
        app.idle(Duration.ofMillis(200));
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("额定电流不能为0或空值!"));
        assertFalse(editor.isFinishing());

        AppDriver.type(input, "250");
        AppDriver.tap(done);
        // A valid value closes the editor at once. The write to CbRA and the refreshed "250" on
        // the meter screen arrive later, so each is polled separately.
        assertTrue(editor.isFinishing());
        assertTrue(app.waitFor(() -> meter().get("CbRA").getAsDouble() == 250.0, Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains("250"), Duration.ofSeconds(5)));
    }

    @Test
    public void choicesAreSavedAndShownAgain() {
        Activity screen = openMeter();
        String air = screen.getString(R.string.property_air);
        AppDriver.choose(row(screen, "能源分项"), air);
        // Choosing the property_air word must store energyItem as 5, and the row must then show
        // that word.
        assertTrue(app.waitFor(() -> meter().get("energyItem").getAsInt() == 5, Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains(air), Duration.ofSeconds(5)));
        // The connected device's choice (water) is shown again by the same word.
        String water = screen.getString(R.string.property_water);
        // Waits, without asserting, for the previous choice's dialog to close so that the next
        // choose opens a new one.
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        AppDriver.choose(row(screen, "接入设备"), water);
        assertTrue(app.waitFor(() -> meter().get("joinDev").getAsInt() == 2, Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains(water), Duration.ofSeconds(5)));
    }

    @Test
    public void deregisteringTheMeterDeletesIt() {
        Activity screen = openMeter();
        // layoutControlBtn opens a sheet whose delete item must read "注销设备". Tapping it must
        // remove the module from the backend and then show operation_success.
        AppDriver.tap(screen.findViewById(R.id.layoutControlBtn));
        Dialog sheet = AppDriver.showingDialog();
        TextView delete = sheet.findViewById(R.id.dialog_more_view_delete);
        assertEquals("注销设备", delete.getText().toString());
        AppDriver.tap(delete);
        assertTrue(app.screen(), app.waitFor(() -> meter() == null, Duration.ofSeconds(5)));
        String success = screen.getString(R.string.operation_success);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(success), Duration.ofSeconds(3)));
    }

    /**
     * Walks the tree pre-order, root included, collecting every tv_nameleft1 TextView, so row()
     * sees the labels in view-tree order from top to bottom.
     */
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
