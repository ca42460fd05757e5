package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
 * J33: a station's accounts (ProjectAuthAccountActivity FunctionType 6, from Home's station
 * badge): the list (2019), making a user admin (2021), the per-user menus (MenuOptionActivity),
 * and adding a user found by search (2028, 2020) after an empty search is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StationAccountsTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace().login("installer", "123456");

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void listMakeAdminAndAddAUser() {
        Intent intent = new Intent(ws.context, ProjectAuthAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("StationBean", ws.selectStation());
        intent.putExtra("FunctionType", 6);
        Activity accounts = app.start(ProjectAuthAccountActivity.class, intent);
        assertTrue(app.waitFor(() -> Workspace.shown(accounts).contains("demo_visitor"), Duration.ofSeconds(5)));

        // The user's authority menu: "configure admin" makes demo_visitor an administrator.
        accounts.findViewById(R.id.grant_item_authority_1_tv).performClick();
        Dialog menu = AppDriver.showingDialog();
        menu.findViewById(R.id.button1).performClick();
        assertTrue(app.waitFor(() -> ws.auth("demo_visitor", "P010101") == 1, Duration.ofSeconds(5)));

        // The user's menus open the per-user menu settings.
        accounts.findViewById(R.id.grant_item_four_tv).performClick();
        Intent menus = Workspace.takeStarted();
        assertEquals(MenuOptionActivity.class.getName(), menus.getComponent().getClassName());
        assertEquals(1, menus.getIntExtra("PagerType", 0));
        assertEquals("demo_visitor", ((com.selsatec.installer.entity.UserBean) menus.getSerializableExtra("UserBean")).getUserID());

        // Adding a user: an empty search is refused, a found user is granted on the station.
        Workspace.visible(accounts.getWindow().getDecorView(), R.id.tv_add).performClick();
        Intent add = AppDriver.nextStarted();
        assertTrue(String.valueOf(add), add != null && GroupUserSearchActivity.class.getName().equals(add.getComponent().getClassName()));
        Activity search = app.follow();
        Workspace.visible(search.getWindow().getDecorView(), R.id.show_search).performClick();
        assertEquals(search.getString(R.string.input_nothing), AppDriver.lastToast());
        ((EditText) Workspace.visible(search.getWindow().getDecorView(), R.id.txt_search)).setText("newcomer");
        Workspace.visible(search.getWindow().getDecorView(), R.id.show_search).performClick();
        boolean found = app.waitFor(() -> Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv) != null, Duration.ofSeconds(5));
        assertTrue(Workspace.shown(search) + " / " + AppDriver.lastToast(), found);
        // newcomer comes with the gradual (project-wide) flag on: turn it off for a station grant.
        Workspace.visible(search.getWindow().getDecorView(), R.id.item_user_manage_second_rl).performClick();
        AppDriver.showingDialog().findViewById(R.id.button1).performClick();
        app.idle(Duration.ofMillis(100));
        Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv).performClick();
        boolean granted = app.waitFor(() -> ws.auth("newcomer", "P010101") >= 0, Duration.ofSeconds(5));
        assertTrue(app.screen() + ws.server.state().get("links"), granted);
    }
}
