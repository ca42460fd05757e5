/*
 * Seeds a backend with twelve type-8 notes for one station, logs in, makes that station current,
 * and starts the news screen directly. The first page shows ten items, one pull up loads the last
 * two, and a third pull shows the all-loaded toast. Items are read through the list's adapter,
 * counting only AlertMessageBean entries, while the drawn rows are checked once by their text.
 */
package com.selsatec.installer.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.ui.HomeNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/**
 * News of the current station (2127 type 8), ten a page. No screen opens it; it is started
 * after a station was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsActivityTest {

    private static ListAdapter adapter(HomeNewsActivity news) {
        // The adapter of the inner ListView, which may hold entries that are not news items.
        return ((PullToRefreshListView) news.findViewById(R.id.news_list_view)).getRefreshableView().getAdapter();
    }

    /**
     * i counts only AlertMessageBean entries, from 0; seen++ == i compares before it increments,
     * so i = 0 returns the first bean. Null when there are fewer than i + 1.
     */
    private static AlertMessageBean item(HomeNewsActivity news, int i) {
        ListAdapter a = adapter(news);
        for (int k = 0, seen = 0; k < a.getCount(); k++) {
            if (a.getItem(k) instanceof AlertMessageBean && seen++ == i) {
                return (AlertMessageBean) a.getItem(k);
            }
        }
        return null;
    }

    /**
     * Probes item(n) until it returns null, so the result is the number of news beans in the
     * adapter.
     */
    private static int count(HomeNewsActivity news) {
        int n = 0;
        while (item(news, n) != null) {
            n++;
        }
        return n;
    }

    @Test
    public void showsTheStationNewsPageByPage() {
        BackendServer server = BackendServer.start(0, 0);
        try {
            // Note i is i days old, so News 1 is the newest; the checks that item 0 is Feeder 1
            // and item 11 is Feeder 12 rely on newest-first order.
            for (int i = 1; i <= 12; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("noteType", 8);
                n.addProperty("noteId", "NEWS" + i);
                n.addProperty("stationId", "P010101");
                n.addProperty("time", Login.daysAgo(i));
                n.addProperty("name", "News " + i);
                n.addProperty("kind", 1);
                n.addProperty("comment", "Feeder " + i + " back in service");
                server.addNote(n);
            }
            // The backend holds the notes before AppDriver is pointed at it and before the login.
            AppDriver.useBackend(server);
            AppDriver app = new AppDriver();
            Login.as(app, "installer", "123456");
            // The station is made current before the screen starts, because the screen loads the
            // news of the current station.
            Login.pickStation(server, "P010101");
            HomeNewsActivity news = (HomeNewsActivity) app.start(HomeNewsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HomeNewsActivity.class));
            assertTrue(app.screen(), app.waitFor(() -> count(news) == 10, Duration.ofSeconds(5)));
            assertEquals("Feeder 1 back in service", item(news, 0).getComment());
            // the rows are drawn as the window shows them: each row reads its news
            app.frames(news.getWindow().getDecorView());
            assertNotNull(app.screen(), AppDriver.findText(news.getWindow().getDecorView(), "Feeder 1 back in service"));

            Login.pullUp(app, news.findViewById(R.id.news_list_view));
            assertTrue(app.waitFor(() -> count(news) == 12, Duration.ofSeconds(5)));
            assertEquals("Feeder 12 back in service", item(news, 11).getComment());

            Login.pullUp(app, news.findViewById(R.id.news_list_view));
            // With all twelve notes loaded, the third pull gets nothing more and the screen shows
            // this toast.
            String done = RuntimeEnvironment.getApplication().getString(R.string.v5_load_data_all_finish);
            assertTrue(app.waitFor(() -> done.equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
