/*
 * Deletes a station from its edit screen and checks both the backend state and Home's list. The
 * editor is opened from Home's edit action for the selected station and loads its details from the
 * server first. The menu is used only after the address shows, so the delete acts on a filled
 * screen. The sibling station must stay listed.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.selsatec.installer.R;
import com.selsatec.installer.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A station is deleted from its edit screen's menu (2018) and leaves Home's list. */
@RunWith(RobolectricTestRunner.class)
public class DeleteStationTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    @Test
    public void deletesStation() {
        HomeListActivity home = s.openHome();
        s.tap(s.context.getString(R.string.edit_station));
        StationActivity edit = (StationActivity) s.follow();
        // Waits for the server-filled address before the menu is used.
        s.waitForText("1 Science Park Road");
        AppDriver.tap(edit.findViewById(R.id.header_add_btn));
        s.app.idle(Duration.ofMillis(100));
        s.tapInDialog(s.context.getString(R.string.get_awake));
        assertTrue(s.waitFor(() -> HomeSession.dialogTexts().contains(s.context.getString(R.string.toast_operation_show_success))));
        assertFalse(s.server.state().getAsJsonArray("stations").toString().contains("\"P010101\""));
        s.screen = home;
        s.waitFor(() -> HomeSession.textView(s.screenRoot(), "Substation A") == null);
        assertNull(HomeSession.textView(s.screenRoot(), "Substation A"));
        assertNotNull(HomeSession.textView(s.screenRoot(), "Substation B"));
    }
}
