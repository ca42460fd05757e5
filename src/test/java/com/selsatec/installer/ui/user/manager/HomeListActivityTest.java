/*
 * Checks Home's three nested lists after login: the groups, the projects of the selected group and
 * the stations of the selected project. It also checks that tapping a project or a group swaps the
 * lists below it. A second group is saved through ProjectService after logging in and before Home
 * opens, so Home's first load already includes it. A station long press must show a two-choice
 * dialog.
 */
package com.selsatec.installer.ui.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.Observable;

/** After login Home lists my groups, the selected group's projects and the selected project's stations; a tap selects another. */
@RunWith(RobolectricTestRunner.class)
public class HomeListActivityTest {
    private final HomeSession s = new HomeSession();

    @After
    public void close() {
        s.close();
    }

    /**
     * Saves one record through the app's transport, blocks up to ten seconds and requires result
     * 0.
     */
    private void save(String json) {
        ResultJsonBean r = Observable.<ResultJsonBean>create(e -> new ProjectService().reportProgress(s.context, e, 2011, 1, json, 0))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(0, r.result);
    }

    @Test
    public void listsGroupsProjectsStationsAndSwitchesSelection() {
        // A second group with one project (saved through the app's transport before Home opens).
        s.login("installer");
        // A group record carries node 2 and its own ID as projectId; the project below carries
        // node 0 and its group's ID.
        save("{\"name\":\"West Group\",\"groupId\":\"G02\",\"projectId\":\"G02\",\"areaId\":\"440306\",\"node\":2,\"userData\":0}");
        save("{\"name\":\"Dockside\",\"groupId\":\"G02\",\"projectId\":\"P0201\",\"areaId\":\"440306\",\"node\":0,\"userData\":0}");
        s.showHome();
        s.waitForText("Substation A");
        List<String> texts = AppDriver.texts(s.screenRoot());
        assertTrue(texts.toString(), texts.contains("Demo Group"));
        assertTrue(texts.contains("Science Park"));
        assertTrue(texts.contains("Harbour Works"));
        assertTrue(texts.contains("Substation B"));
        // At first only the first project's stations show, so Harbour Works' station is absent.
        assertNull(HomeSession.textView(s.screenRoot(), "Pump House"));

        s.tap("Harbour Works");
        s.waitForText("Pump House");
        assertNull(HomeSession.textView(s.screenRoot(), "Substation A"));

        s.longPress("Pump House");
        Dialog more = AppDriver.showingDialog();
        assertNotNull(more);
        List<String> options = AppDriver.texts(more.getWindow().getDecorView());
        assertEquals(2, options.size());
        assertEquals(s.context.getString(R.string.home_dialog_function), options.get(0));
        // Dismissed so that the next tap reaches Home rather than the dialog.
        more.dismiss();

        // Another group: its projects replace the first group's.
        s.tap("West Group");
        s.waitForText("Dockside");
        assertNull(HomeSession.textView(s.screenRoot(), "Science Park"));
    }
}
