/*
 * Checks the deregister choices of the editor's more menu. A project with stations and a group
 * with projects are refused with dialog messages while the backend keeps them. An empty project is
 * removed from both the backend and Home. Each deregistration reopens the editor with a long press
 * on Home, so screen is set back to Home before every call. The first test adds its empty project
 * through the app's own ProjectService after logging in but before Home opens, so Home's first
 * load already lists it.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/** A project is deregistered from its editor's "more" menu (2012); one that still holds stations, or a group that holds projects, is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeleteProjectTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    private void deregister(String project) {
        // Uses the menu choice for a project; a group passes its own choice text to the overload
        // below.
        deregister(project, "注销项目");
    }

    private void deregister(String tile, String choice) {
        s.longPress(tile);
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();
        AppDriver.tap(edit.findViewById(R.id.rl_more));
        // Lets the more sheet open before its choice is searched.
        s.app.idle(Duration.ofMillis(100));
        s.tapInDialog(choice);
    }

    @Test
    public void deletesEmptyProjectAndRefusesOneWithStations() {
        // The group also holds a project without stations (added here through the app's transport).
        s.login("installer");
        // Wraps the callback-style reportProgress in an Observable and blocks for its first
        // result, failing if none arrives within ten seconds.
        ResultJsonBean added = Observable.<ResultJsonBean>create(e -> new ProjectService().reportProgress(s.context, e, 2011, 1,
                "{\"name\":\"Spare Yard\",\"groupId\":\"G01\",\"projectId\":\"P0109\",\"areaId\":\"440306\",\"node\":0,\"address\":\"\",\"comment\":\"\",\"userData\":0}", 0))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        // The add must report result 0 before Home is opened.
        assertEquals(0, added.result);
        HomeListActivity home = s.showHome();
        s.waitForText("Spare Yard");

        s.screen = home;
        deregister("Harbour Works");
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains("当前项目下存在站点,请先删除所有站点后再删除项目!"));
        // The refused project's ID is still in the backend state.
        assertTrue(s.server.state().toString().contains("\"P0102\""));

        s.screen = home;
        deregister("Spare Yard");
        assertTrue(s.waitFor(() -> HomeSession.dialogTexts().contains(s.context.getString(R.string.do_success))));
        assertFalse(s.server.state().getAsJsonArray("projects").toString().contains("P0109"));
        s.screen = home;
        // The wait's result is ignored; if the tile never leaves, the assertion below reports it.
        s.waitFor(() -> HomeSession.textView(s.screenRoot(), "Spare Yard") == null);
        assertEquals(null, HomeSession.textView(s.screenRoot(), "Spare Yard"));
        assertNotNull(HomeSession.textView(s.screenRoot(), "Harbour Works"));
    }

    @Test
    public void refusesGroupWithProjectsAfterAProjectEditAndTheGroupsList() {
        HomeListActivity home = s.openHome();
        // A project is renamed (1201); the group's projects are listed for authorisation (7009, filed locally).
        s.longPress("Science Park");
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();
        s.editField(R.id.rl_account_name, "Science Campus");
        // The rename is sent at once, so the test waits until the editor shows the new name before
        // leaving it.
        s.waitFor(() -> "Science Campus".contentEquals(edit.nameView.getText()));
        s.screen = home;
        s.longPress("Demo Group");
        // The long press opened the group's editor; its authorise row starts the list of the
        // group's projects.
        AppDriver.tap(s.follow().findViewById(R.id.rl_account_auth_leaf_project));
        s.app.idle(Duration.ofMillis(100));
        s.follow();
        s.waitForText("Science Campus");

        s.screen = home;
        deregister("Demo Group", "注销集团");
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains("当前集团下存在项目,请先删除所有项目后再删除集团!"));
        // Projects still carry the group's ID, so the group was not removed.
        assertTrue(s.server.state().getAsJsonArray("projects").toString().contains("\"G01\""));
    }
}
