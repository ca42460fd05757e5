/*
 * Seeds the server with twelve notes for the user, opens the notes screen from "me" and checks
 * paging. The first load shows ten notes, and one pull-up brings the total to twelve. A second
 * pull-up adds nothing and shows the empty-list toast. Note i gets Login.daysAgo(i) as its time,
 * and the test expects note 1 first and note 12 last.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.NoteBean;
import com.selsatec.installer.ui.user.manager.MeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** My notes from "me", ten a page; pulling up loads the next page, and then there are no more. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    /**
     * Returns 0 until an adapter is attached to the list view, then the activity's own adapter
     * count, so polling before the first page arrives reads 0 instead of failing.
     */
    private static int shown(NoteActivity notes) {
        ListAdapter a = notes.listView.getRefreshableView().getAdapter();
        return a == null ? 0 : notes.noteAdapter.getCount();
    }

    @Test
    public void pagesThroughMyNotes() {
        BackendServer server = BackendServer.start(0, 0);
        try {
            // Twelve notes make one full page of ten and a partial page of two, which exercises
            // both the next-page load and the end of the list.
            for (int i = 1; i <= 12; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("noteType", 3);
                n.addProperty("noteId", "T" + i);
                n.addProperty("userId", "installer");
                n.addProperty("stationId", "");
                n.addProperty("name", "Reminder " + i);
                n.addProperty("time", Login.daysAgo(i));
                n.addProperty("comment", "Check meter " + i);
                server.addNote(n);
            }
            AppDriver.useBackend(server);
            AppDriver app = new AppDriver();
            MeActivity me = Login.openMe(app, Login.as(app, "installer", "123456"));
            AppDriver.tap(me.findViewById(R.id.contact));
            // Lets the tap start NoteActivity before follow returns it.
            app.idle(Duration.ofMillis(100));
            NoteActivity notes = (NoteActivity) app.follow();
            // titled as the row that opened it
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.me_row_contact),
                    ((android.widget.TextView) notes.findViewById(R.id.label_center_title)).getText().toString());
            // Only ten of the twelve notes show at first, which is the page size.
            assertTrue(app.screen(), app.waitFor(() -> shown(notes) == 10, Duration.ofSeconds(5)));
            assertEquals("Check meter 1", ((NoteBean) notes.noteAdapter.getItem(0)).getComment());

            Login.pullUp(app, notes.listView);
            assertTrue(app.waitFor(() -> shown(notes) == 12, Duration.ofSeconds(5)));
            assertEquals("Check meter 12", ((NoteBean) notes.noteAdapter.getItem(11)).getComment());

            // The third request finds nothing: the empty-list toast appears and the count stays at
            // twelve.
            Login.pullUp(app, notes.listView);
            String none = RuntimeEnvironment.getApplication().getString(R.string.list_empty);
            assertTrue(app.waitFor(() -> none.equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
            assertEquals(12, shown(notes));
        } finally {
            server.stop();
        }
    }
}
