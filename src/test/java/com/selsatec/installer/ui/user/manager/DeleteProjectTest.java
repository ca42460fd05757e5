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

/** J26: a project is deregistered from its editor's "more" menu (2012); one that still holds stations is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeleteProjectTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    private void deregister(String project) {
        s.longPress(project);
        ProjectEditActivity edit = (ProjectEditActivity) s.follow();
        AppDriver.tap(edit.findViewById(R.id.rl_more));
        s.app.idle(Duration.ofMillis(100));
        s.tapInDialog("注销项目");
    }

    @Test
    public void deletesEmptyProjectAndRefusesOneWithStations() {
        // The group also holds a project without stations (added here through the app's transport).
        s.login("installer");
        ResultJsonBean added = Observable.<ResultJsonBean>create(e -> new ProjectService().reportProgress(s.context, e, 2011, 1,
                "{\"name\":\"Spare Yard\",\"groupId\":\"G01\",\"projectId\":\"P0109\",\"areaId\":\"440306\",\"node\":0,\"address\":\"\",\"comment\":\"\",\"userData\":0}", 0))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(0, added.result);
        HomeListActivity home = s.showHome();
        s.waitForText("Spare Yard");

        s.screen = home;
        deregister("Harbour Works");
        assertTrue(HomeSession.dialogTexts().toString(), HomeSession.dialogTexts().contains("当前项目下存在站点,请先删除所有站点后再删除项目!"));
        assertTrue(s.server.state().toString().contains("\"P0102\""));

        s.screen = home;
        deregister("Spare Yard");
        assertTrue(s.waitFor(() -> HomeSession.dialogTexts().contains(s.context.getString(R.string.do_success))));
        assertFalse(s.server.state().getAsJsonArray("projects").toString().contains("P0109"));
        s.screen = home;
        s.waitFor(() -> HomeSession.textView(s.screenRoot(), "Spare Yard") == null);
        assertEquals(null, HomeSession.textView(s.screenRoot(), "Spare Yard"));
        assertNotNull(HomeSession.textView(s.screenRoot(), "Harbour Works"));
    }
}
