/*
 * Follows the same walk as the project accounts test but goes down to a station.
 * HomeStation.accounts opens the accounts screen, the authority menu is switched twice, and the
 * search screen is used twice, once empty and once with a name. Every backend check reads the
 * links table through ws.auth with station id P010101, polling up to five seconds because each tap
 * only starts a request.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.manager.GroupUserSearchActivity;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A station's accounts (ProjectAuthAccountActivity FunctionType 6), opened from the station's
 * swipe action in its project's station list (Home's badge is hidden at protocol 11): the list
 * (2019), making a user admin (2021), and adding a user found by search (2028, 2020) after an
 * empty search is refused. The per-user menus are in MenuOptionActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class StationAccountsTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void listMakeAdminAndAddAUser() {
        Activity accounts = HomeStation.accounts(app, ws.server, "Science Park", "Substation A", R.id.first);
        assertTrue(app.screen(), accounts instanceof ProjectAuthAccountActivity);
        assertTrue(app.waitFor(() -> Workspace.shown(accounts).contains("demo_visitor"), Duration.ofSeconds(5)));

        // The user's authority menu: "Make administrator" makes demo_visitor an administrator, "Cancel" takes it back.
        Workspace.chooseAuthority(app, accounts, R.string.configure_admin);
        assertTrue(app.waitFor(() -> ws.auth("demo_visitor", "P010101") == 1, Duration.ofSeconds(5)));
        Workspace.chooseAuthority(app, accounts, R.string.setting_hola_cancel_text);
        assertTrue(app.waitFor(() -> ws.auth("demo_visitor", "P010101") == 0, Duration.ofSeconds(5)));

        // Adding a user: an empty search is refused, a found user is granted on the station.
        AppDriver.tap(Workspace.visible(accounts.getWindow().getDecorView(), R.id.tv_add));
        // nextStarted is read before follow to check which activity tv_add starts. The intent's
        // component must name GroupUserSearchActivity; a null intent fails the assertion with the
        // message "null".
        Intent add = AppDriver.nextStarted();
        assertTrue(String.valueOf(add), add != null && GroupUserSearchActivity.class.getName().equals(add.getComponent().getClassName()));
        Activity search = app.follow();
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.show_search));
        // Searching while the field is still empty must raise the input_nothing toast.
        assertEquals(search.getString(R.string.input_nothing), AppDriver.lastToast());
        AppDriver.type(Workspace.visible(search.getWindow().getDecorView(), R.id.txt_search), "newcomer");
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.show_search));
        // The result is asserted with the screen text and the last toast as its message, so a
        // failed search reports what was shown.
        boolean found = app.waitFor(() -> Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv) != null, Duration.ofSeconds(5));
        assertTrue(Workspace.shown(search) + " / " + AppDriver.lastToast(), found);
        // newcomer comes with the gradual (project-wide) flag on: turn it off for a station grant.
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.item_user_manage_second_rl));
        // button1 confirms the dialog opened from the row. The short idle lets that change apply
        // before the arrow tap grants the user.
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.button1));
        app.idle(Duration.ofMillis(100));
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv));
        // Any link at 0 or above on the station itself counts as granted; -1 means no link was
        // made.
        boolean granted = app.waitFor(() -> ws.auth("newcomer", "P010101") >= 0, Duration.ofSeconds(5));
        assertTrue(app.screen() + ws.server.state().get("links"), granted);
    }
}
