/*
 * Creates a station from Home's station header. The editor takes a name, an ID issued by the
 * server, coordinates and two coded choices, and the save is checked in the backend state. The
 * test also shows that the editor accepts a negative latitude while the save refuses it, and that
 * a refused save stores nothing. The stored record is then matched field by field against what was
 * entered.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.R;
import com.selsatec.installer.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A station is created in the selected project from Home's station header (2029 id, 2017). */
@RunWith(RobolectricTestRunner.class)
public class CreateStationTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    @Test
    public void createsStationAndRefusesLatitudeOutOfRange() {
        HomeListActivity home = s.openHome();
        s.tapAdd(s.context.getString(R.string.station_location_title_station));
        StationActivity edit = (StationActivity) s.follow();

        s.editField(R.id.station_name_layout, "Substation C");
        // The ID menu: a new id from the server.
        AppDriver.tap(edit.findViewById(R.id.header_more_btn));
        // Gives the ID menu time to open before the dialog is searched.
        s.app.idle(Duration.ofMillis(100));
        s.tapInDialog(s.context.getString(R.string.leave_cancel));
        // The ID comes back from the server asynchronously, so the test waits for it.
        // contentEquals compares the CharSequence the view holds.
        assertTrue(s.waitFor(() -> "P010103".contentEquals(edit.stationIdText.getText())));
        s.editField(R.id.longitude_layout, "113.95");
        s.editField(R.id.dimension_layout, "-22.5");
        assertEquals("-22.5", edit.latitudeText.getText().toString());

        // The editor allows -90..90, the save takes 0..90 only.
        assertTrue(edit.saveButton.isEnabled());
        AppDriver.tap(edit.saveButton);
        // The expected refusal is the literal text the app shows. The current dialog texts serve
        // as the failure message.
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains("纬度的范围为0 ~ 90"));
        // Nothing carrying the new ID reached the backend after the refused save.
        assertTrue(!s.server.state().toString().contains("P010103"));

        s.editField(R.id.dimension_layout, "22.5");
        // The industry sheet's "Civil" is written as the row's label and saved as code 1.
        String civil = s.context.getString(R.string.electric_industry_civil);
        AppDriver.tap(edit.findViewById(R.id.electric_grade_layout));
        s.tapInDialog(civil);
        assertEquals(civil, edit.electricIndustryText.getText().toString());
        // The electric type sheet's "Residential power" is saved as code 2.
        AppDriver.tap(edit.findViewById(R.id.electric_level_layout));
        s.tapInDialog(s.context.getString(R.string.electric_level_high));
        AppDriver.tap(edit.saveButton);
        // Quoting the ID matches it only as a whole JSON string value, not as part of a longer ID.
        assertTrue(s.waitFor(() -> s.server.state().toString().contains("\"P010103\"")));
        JsonObject stored = null;
        for (JsonElement st : s.server.state().getAsJsonArray("stations")) {
            if ("P010103".equals(st.getAsJsonObject().get("stationId").getAsString())) stored = st.getAsJsonObject();
        }
        assertEquals("Substation C", stored.get("name").getAsString());
        // The station belongs to the project that was selected on Home when the editor opened.
        assertEquals("P0101", stored.get("projectId").getAsString());
        // The latitude is stored as a number; the tiny tolerance still demands exactly 22.5.
        assertEquals(22.5, stored.get("lat").getAsDouble(), 1e-9);
        assertEquals(1, stored.get("profession").getAsInt());
        assertEquals(2, stored.get("trade").getAsInt());
        s.screen = home;
        s.waitForText("Substation C");
    }
}
