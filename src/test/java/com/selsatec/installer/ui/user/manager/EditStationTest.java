/*
 * Opens the selected station's editor from Home and checks that it is filled from the server. It
 * then edits two text fields and two sheet choices, and polls the backend state for each change
 * before starting the next. Values are read back as strings, so numeric codes are compared as "2",
 * "0" and "1". Leaving through the title bar's back button must finish the editor, and Home must
 * then show the new name.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A station's edit action opens it filled from the server (2030); each edited field or choice is sent at once (1201). */
@RunWith(RobolectricTestRunner.class)
public class EditStationTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /**
     * Looks up a station's value by stationId in the backend state; null when the station is
     * absent.
     */
    private String stored(String id, String key) {
        for (JsonElement st : s.server.state().getAsJsonArray("stations")) {
            if (id.equals(st.getAsJsonObject().get("stationId").getAsString())) return st.getAsJsonObject().get(key).getAsString();
        }
        return null;
    }

    @Test
    public void editsFieldsAndChoices() {
        HomeListActivity home = s.openHome();
        s.tap(s.context.getString(R.string.edit_station));
        StationActivity edit = (StationActivity) s.follow();
        s.waitForText("1 Science Park Road");
        assertEquals("Substation A", edit.stationNameText.getText().toString());
        assertEquals("P010101", edit.stationIdText.getText().toString());

        s.editField(R.id.station_name_layout, "Substation Alpha");
        assertTrue(s.waitFor(() -> "Substation Alpha".equals(stored("P010101", "name"))));
        // The view is updated after the server answers, so it is waited for separately from the
        // stored value.
        s.waitFor(() -> "Substation Alpha".contentEquals(edit.stationNameText.getText()));
        assertEquals("Substation Alpha", edit.stationNameText.getText().toString());

        s.editField(R.id.address_layout, "5 Science Park Road");
        assertTrue(s.waitFor(() -> "5 Science Park Road".equals(stored("P010101", "address"))));

        // The electric type chosen in its sheet is stored as its code (1201, 5004) and shown.
        String residential = s.context.getString(R.string.electric_level_high);
        AppDriver.tap(edit.findViewById(R.id.electric_level_layout));
        // Lets the sheet open before its choice is searched.
        s.app.idle(Duration.ofMillis(100));
        s.tapInDialog(residential);
        assertTrue(s.waitFor(() -> "2".equals(stored("P010101", "trade"))));
        assertEquals(residential, edit.electricTypeText.getText().toString());

        // Start analysis: "No" is sent at once (1201, 1023); "Yes" after the devices question.
        String no = s.context.getString(R.string.no);
        AppDriver.tap(edit.findViewById(R.id.start_analyze_layout));
        s.tapInDialog(no);
        assertTrue(s.waitFor(() -> "0".equals(stored("P010101", "start"))));
        assertEquals(no, edit.startAnalyzeText.getText().toString());
        // Choosing Yes raises a second dialog; only after confirming it does the stored value
        // switch to 1.
        AppDriver.tap(edit.findViewById(R.id.start_analyze_layout));
        s.tapInDialog(s.context.getString(R.string.yes));
        s.tapInDialog(s.context.getString(R.string.sure));
        assertTrue(s.waitFor(() -> "1".equals(stored("P010101", "start"))));

        // The title bar's back button leads back to Home.
        AppDriver.tap(edit.findViewById(R.id.header_cancel_button));
        // Back only finishes the editor; Home is the screen underneath.
        assertTrue(edit.isFinishing());
        s.screen = home;
        s.waitForText("Substation Alpha");
    }
}
