/*
 * Runs Home as the user "newcomer" through a HomeSession and creates a group from the group
 * header's add action. The edit screen takes its name from editField and its ID from the
 * automatic-generation choice. The test checks that an empty name is refused, then checks the
 * stored project.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsatec.installer.R;
import com.selsatec.installer.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An installer without a group creates one from Home's group header, with an automatic ID. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    @Test
    public void createsGroupWithAutomaticId() {
        HomeListActivity home = s.openHome("newcomer");
        // tapAdd is given the group_project label so it picks which header's add action to tap.
        s.tapAdd(s.context.getString(R.string.group_project));
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();
        assertEquals(s.context.getString(R.string.create_group_project), ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());

        s.editField(R.id.rl_account_name, "North Group");
        // rl_layout_btn_delete opens the ID choice where automatic_generation is picked. The ID
        // "440306001" is waited for because it only appears after that choice.
        AppDriver.tap(edit.findViewById(R.id.rl_layout_btn_delete));
        s.tapInDialog(s.context.getString(R.string.automatic_generation));
        s.waitFor(() -> "440306001".contentEquals(edit.projectIdView.getText()));

        // A cleared name is refused with the code's own message.
        s.editField(R.id.rl_account_name, "");
        // Submit stays enabled with an empty name, so the refusal must come from the submit tap,
        // not from a disabled button.
        assertTrue(edit.submitButton.isEnabled());
        AppDriver.tap(edit.submitButton);
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains(s.context.getString(R.string.name_cannot_be_empty)));
        // After the refusal, the ID must not be in the backend's projects yet.
        assertTrue(!s.server.state().getAsJsonArray("projects").toString().contains("440306001"));

        s.editField(R.id.rl_account_name, "North Group");
        AppDriver.tap(edit.submitButton);
        assertTrue(s.waitFor(() -> HomeSession.dialogTexts().contains(s.context.getString(R.string.installer_save_success))));
        JsonObject stored = null;
        for (com.google.gson.JsonElement p : s.server.state().getAsJsonArray("projects")) {
            // Keeps the last project with that ID; it must be stored with the name "North Group"
            // and node 2.
            if ("440306001".equals(p.getAsJsonObject().get("projectId").getAsString())) stored = p.getAsJsonObject();
        }
        assertNotNull(stored);
        assertEquals("North Group", stored.get("name").getAsString());
        assertEquals(2, stored.get("node").getAsInt());
        // Home lists the new group.
        s.screen = home;
        s.waitForText("North Group");
    }
}
