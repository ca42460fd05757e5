/*
 * Walks from Home to a project's accounts screen and checks the flow against the backend's links
 * table. It covers the listed account, a role change made and then undone through chooseAuthority,
 * and a new user added through the search screen. Each step polls the backend with ws.auth, and
 * failure messages include the links array so a mismatch shows what was stored.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A project's accounts (ProjectAuthAccountActivity FunctionType 4), opened from the project's
 * swipe action in its group's project list: the list (7010), making a user an administrator (7003),
 * and adding a user found by search, granted on the group (2014).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectAccountsTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void listMakeAdminAndGrantOnTheGroup() {
        // The group and project names pick the path on Home, and item_project_operator_view_normal
        // picks the project row's action that leads to the accounts screen.
        Activity accounts = HomeStation.accounts(app, ws.server, "Demo Group", "Science Park", R.id.item_project_operator_view_normal);
        assertTrue(app.screen(), accounts instanceof ProjectAuthAccountActivity);
        assertTrue(app.screen(), app.waitFor(() -> Workspace.shown(accounts).contains("demo_visitor"), Duration.ofSeconds(5)));
        assertTrue(Workspace.shown(accounts), Workspace.shown(accounts).contains("Science Park"));
        // Each row shows the account's name over its id (7010).
        assertTrue(Workspace.shown(accounts), Workspace.shown(accounts).contains("Visitor"));

        // Its authority menu: "Make administrator" makes demo_visitor an administrator of the project, "Cancel" takes it back.
        Workspace.chooseAuthority(app, accounts, R.string.configure_admin);
        // auth returns the first matching link's value: 1 after the administrator choice and 0
        // after cancel. Both are polled because the menu tap only starts the request.
        assertTrue(ws.server.state().get("links").toString(), app.waitFor(() -> ws.auth("demo_visitor", "P0101") == 1, Duration.ofSeconds(5)));
        Workspace.chooseAuthority(app, accounts, R.string.setting_hola_cancel_text);
        assertTrue(ws.server.state().get("links").toString(), app.waitFor(() -> ws.auth("demo_visitor", "P0101") == 0, Duration.ofSeconds(5)));

        // Add newcomer, with the gradual (project-wide) authority it comes with: the search screen
        // grants it on the selected group.
        AppDriver.tap(Workspace.visible(accounts.getWindow().getDecorView(), R.id.tv_add));
        // tv_add starts the user search, and follow takes that activity.
        Activity search = app.follow();
        AppDriver.type(Workspace.visible(search.getWindow().getDecorView(), R.id.txt_search), "newcomer");
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.show_search));
        assertTrue(app.waitFor(() -> Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv) != null, Duration.ofSeconds(5)));
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv));
        // Any authority of 0 or more counts as granted. The link is looked up on group G01, not on
        // project P0101, because the gradual flag is left on.
        boolean granted = app.waitFor(() -> ws.auth("newcomer", "G01") >= 0, Duration.ofSeconds(5));
        assertTrue(app.screen() + ws.server.state().get("links"), granted);
    }
}
