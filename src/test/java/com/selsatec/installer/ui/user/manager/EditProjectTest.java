/*
 * Opens the group's editor with a long press on Home and edits its name and address. Each edit is
 * sent as soon as the text editor closes, so the test waits first on the backend state, then on
 * the editor view, and only then reads Home. The group is stored in the backend's projects array
 * under a projectId equal to its group ID, which is why the lookups use G01.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long press on a group opens its editor; an edited field is sent at once (1201) and Home shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditProjectTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /**
     * Returns the value under key from the project record whose projectId matches, or null when
     * none does. The waits below poll it.
     */
    private String stored(String id, String key) {
        for (JsonElement p : s.server.state().getAsJsonArray("projects")) {
            if (id.equals(p.getAsJsonObject().get("projectId").getAsString())) return p.getAsJsonObject().get(key).getAsString();
        }
        return null;
    }

    @Test
    public void editsGroupNameAndAddress() {
        HomeListActivity home = s.openHome();
        s.longPress("Demo Group");
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();
        // The title literal tells which editor variant opened for the group.
        assertEquals("编辑集团", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Demo Group", edit.nameView.getText().toString());

        s.editField(R.id.rl_account_name, "Demo Holdings");
        s.waitFor(() -> "Demo Holdings".equals(stored("G01", "name")));
        assertEquals("Demo Holdings", stored("G01", "name"));
        s.waitFor(() -> "Demo Holdings".contentEquals(edit.nameView.getText()));
        assertEquals(s.context.getString(R.string.toast_operation_show_success), AppDriver.lastToast());

        s.editField(R.id.rl_account_address, "2 Bay Road");
        s.waitFor(() -> "2 Bay Road".equals(stored("G01", "address")));
        assertEquals("2 Bay Road", stored("G01", "address"));

        s.screen = home;
        s.waitForText("Demo Holdings");
        // The old name must be gone, not just the new one present.
        assertNull(HomeSession.textView(s.screenRoot(), "Demo Group"));
    }
}
