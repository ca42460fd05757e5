/*
 * Opens the list behind each editor's authorise row. A project's editor leads to its stations and
 * a group's editor to its projects; both are checked by activity type and by the names listed.
 * Afterwards Home must still switch between the group's projects.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selsatec.installer.R;
import com.selsatec.installer.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a group's editor its projects are listed, from a project's editor its stations. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAuthListsTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /** Long-presses a tile on Home and taps the editor's "authorise" row: the list it opens. */
    private android.app.Activity authorised(String tile) {
        s.longPress(tile);
        AppDriver.tap(s.follow().findViewById(R.id.rl_account_auth_leaf_project));
        // Lets the list screen start before follow() looks for it.
        s.app.idle(java.time.Duration.ofMillis(100));
        return s.follow();
    }

    @Test
    public void listsGroupProjectsAndProjectStations() {
        HomeListActivity home = s.openHome();
        assertTrue(authorised("Science Park") instanceof ProjectAuthStationActivity);
        s.waitForText("Substation B");
        s.waitForText("Substation A");
        // Only the chosen project's stations are listed.
        assertNull(HomeSession.textView(s.screenRoot(), "Pump House"));

        s.screen = home;
        assertTrue(authorised("Demo Group") instanceof ProjectAuthLeafProjectActivity);
        s.waitForText("Harbour Works");
        s.waitForText("Science Park");

        // The list is filed locally under its group: Home still switches between the group's projects.
        s.screen = home;
        s.tap("Harbour Works");
        s.waitForText("Pump House");
        assertNotNull(HomeSession.textView(s.screenRoot(), "Science Park"));
    }
}
