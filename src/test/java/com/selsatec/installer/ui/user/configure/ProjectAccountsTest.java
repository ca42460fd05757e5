package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J34: a group's accounts (ProjectAuthAccountActivity FunctionType 2, from the leaf lists'
 * account action): a user found by search is granted on the group (2014), listed (7010) and made
 * an administrator (7003).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectAccountsTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace().login("installer", "123456");

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void grantListAndMakeAdminOnAGroup() {
        // The group as Home's list keeps it: the selected group in the local table.
        ProjectBean group = new ProjectBean("G01", "G01", "Demo Group");
        group.setUId("groupG01");
        group.setNode(2);
        group.setIsSelect(1);
        ProjectDbHelper.getInstance(ws.context).save(group);

        Intent intent = new Intent(ws.context, ProjectAuthAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ProjectBean", group);
        intent.putExtra("FunctionType", 2);
        Activity accounts = app.start(ProjectAuthAccountActivity.class, intent);
        app.waitFor(() -> false, Duration.ofMillis(500));
        assertTrue(Workspace.shown(accounts), Workspace.shown(accounts).contains("Demo Group"));
        assertTrue(Workspace.shown(accounts), !Workspace.shown(accounts).contains("newcomer"));

        // Add newcomer to the group, with the gradual (project-wide) authority it comes with.
        AppDriver.tap(Workspace.visible(accounts.getWindow().getDecorView(), R.id.tv_add));
        Activity search = app.follow();
        AppDriver.type(Workspace.visible(search.getWindow().getDecorView(), R.id.txt_search), "newcomer");
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.show_search));
        assertTrue(app.waitFor(() -> Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv) != null, Duration.ofSeconds(5)));
        AppDriver.tap(Workspace.visible(search.getWindow().getDecorView(), R.id.user_manage_item_arrow_tv));
        boolean granted = app.waitFor(() -> ws.auth("newcomer", "G01") >= 0, Duration.ofSeconds(5));
        assertTrue(app.screen() + ws.server.state().get("links"), granted);
        search.finish();

        // The group's list, opened again, shows it; its menu makes it an administrator.
        accounts.finish();
        Intent again = new Intent(intent);
        Activity list = app.start(ProjectAuthAccountActivity.class, again);
        assertTrue(Workspace.shown(list), app.waitFor(() -> Workspace.shown(list).contains("newcomer"), Duration.ofSeconds(5)));
        AppDriver.tap(Workspace.visible(list.getWindow().getDecorView(), R.id.grant_item_authority_1_tv));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.button1));
        assertTrue(ws.server.state().get("links").toString(), app.waitFor(() -> ws.auth("newcomer", "G01") == 1, Duration.ofSeconds(5)));
    }
}
