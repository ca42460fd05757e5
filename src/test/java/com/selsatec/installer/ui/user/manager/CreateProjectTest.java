/*
 * Drives Home to the project editor through the project header's add button, names the project,
 * and tries the manual ID with a valid, an empty and again a valid value. It then submits and
 * checks the record in the backend state and the new tile on Home. Every step goes through the
 * shared HomeSession, whose screen field must point at the activity being read. Helpers that
 * follow into another screen move that field, so the test sets it back to the editor or to Home
 * before reading there.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A project is created in the selected group from Home's project header, with a manual ID. */
@RunWith(RobolectricTestRunner.class)
public class CreateProjectTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /**
     * Picks manual entry on the ID row, types the value in the text editor screen and confirms.
     * follow() made the text editor the current screen, so screen is pointed back at the project
     * editor; otherwise later lookups would search the text editor instead.
     */
    private void manualId(ProjectEditActivity edit, String id) {
        AppDriver.tap(edit.findViewById(R.id.rl_layout_btn_delete));
        s.tapInDialog(s.context.getString(R.string.manual_input));
        s.follow();
        AppDriver.type(s.screen.findViewById(R.id.et_edittext_activity_content_obtained), id);
        AppDriver.tap(s.screen.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        s.screen = edit;
    }

    @Test
    public void createsProjectWithManualIdInSelectedGroup() {
        HomeListActivity home = s.openHome();
        s.tapAdd(s.context.getString(R.string.station_location_title_project));
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();

        s.editField(R.id.rl_account_name, "Airport Depot");
        // Manual ID: the ID row offers the choice, the editor takes 1-999.
        manualId(edit, "7");
        assertEquals(s.context.getString(R.string.text_project_modify_id_tips), AppDriver.lastToast());
        assertEquals("7", edit.projectIdView.getText().toString());
        // An ID emptied again is refused with the code's own message.
        manualId(edit, "");
        // The button stays enabled with an empty ID: the refusal comes as a dialog on submit, not
        // as a disabled button.
        assertTrue(edit.submitButton.isEnabled());
        AppDriver.tap(edit.submitButton);
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains(s.context.getString(R.string.the_number_cannot_be_empty)));
        manualId(edit, "7");

        AppDriver.tap(edit.submitButton);
        assertTrue(s.waitFor(() -> HomeSession.dialogTexts().contains(s.context.getString(R.string.installer_save_success))));
        // Finds the saved record by name. With several matches the last one wins, and no match
        // leaves null for the check below.
        JsonObject stored = null;
        for (JsonElement p : s.server.state().getAsJsonArray("projects")) {
            if ("Airport Depot".equals(p.getAsJsonObject().get("name").getAsString())) stored = p.getAsJsonObject();
        }
        assertNotNull(stored);
        assertEquals("G01", stored.get("groupId").getAsString());
        assertEquals(0, stored.get("node").getAsInt());
        // Worked example: manual ID 7 must end the stored ID as 007, after the 440306 prefix and
        // at least one more digit. On failure the message shows the actual ID.
        assertTrue(stored.get("projectId").getAsString(), stored.get("projectId").getAsString().matches("440306\\d+007"));
        // Home's list is read only after screen points back at it.
        s.screen = home;
        s.waitForText("Airport Depot");
    }
}
