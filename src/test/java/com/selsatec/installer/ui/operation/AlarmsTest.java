/*
 * Tests the alarm screens against a backend that up() seeds with one note: alarm A0100 from
 * gateway GW0001 at station P010101, dated today and already cleared. Helpers find an
 * AlertMessageFragment page by its position field and read a note back from the backend's "notes"
 * array. This lets a test compare what the list and detail screens show with what confirming wrote
 * on the backend. The last test pushes command 1037 messages from the server to a bound
 * LocalService and checks the notification it posts and the intent that notification carries.
 */
package com.selsatec.installer.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.service.LocalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.BackendServer;

/** The alarm list (2127), confirming an alarm (1040) and a server push that becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private OperationSession session;
    private String alarmTime;

    @Before
    public void up() {
        session = OperationSession.standard();
        // A gateway reported an over-current alarm this morning, cleared since.
        alarmTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:01";
        JsonObject alarm = new JsonObject();
        alarm.addProperty("noteType", 4);
        alarm.addProperty("noteId", "A0100");
        alarm.addProperty("stationId", "P010101");
        alarm.addProperty("devId", "GW0001");
        alarm.addProperty("addr", 1);
        alarm.addProperty("level", 2);
        // Status 0 is the cleared state, which the row shows with the tv_disappear text checked in
        // the first test.
        alarm.addProperty("status", 0);
        alarm.addProperty("time", alarmTime);
        alarm.addProperty("comment", "Over current on feeder 3");
        alarm.addProperty("name", "Over current");
        session.server.addNote(alarm);
    }

    @After
    public void down() {
        session.close();
    }

    /**
     * Returns null until the ViewPager has created the page at that position, so callers poll it
     * inside waitFor instead of using it right away.
     */
    private AlertMessageFragment page(Activity a, int position) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertMessageFragment && ((AlertMessageFragment) f).position == position) {
                return (AlertMessageFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the first note with that noteId, or null if the backend has none.
     */
    private JsonObject note(String id) {
        for (JsonElement e : session.server.state().getAsJsonArray("notes")) {
            if (id.equals(e.getAsJsonObject().get("noteId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void alarmListOpensTheDetailWhereTheAlarmIsConfirmed() {
        Activity list = app.start(AlertMessageActivity.class, new Intent(context, AlertMessageActivity.class));
        // Waits both for page 0 to exist and for its list to hold exactly the one seeded alarm.
        assertTrue(app.waitFor(() -> page(list, 0) != null && page(list, 0).alertList.size() == 1, Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.screen().contains("Over current on feeder 3"));
        assertTrue(app.screen().contains(alarmTime));
        assertTrue(app.screen().contains(context.getString(R.string.tv_disappear)));

        // The row opens the detail; "verify" sends 1040 and the backend records who confirmed it.
        AlertMessageFragment first = page(list, 0);
        AppDriver.tap(first.listView.getRefreshableView().getChildAt(0));
        Activity detail = app.follow();
        assertTrue(detail instanceof AlertMessageDetailActivity);
        assertTrue(app.screen().contains("Over current on feeder 3"));
        assertTrue(app.screen().contains(context.getString(R.string.str_unverify)));
        AppDriver.tap(detail.findViewById(R.id.btnVerify));
        assertTrue(app.waitFor(detail::isFinishing, Duration.ofSeconds(5)));
        assertEquals(context.getString(R.string.string_alert_solved), AppDriver.lastToast());
        // Confirming sets verifyStatus to 1 and records the logged-in user name "installer" as
        // verifyUser.
        assertEquals(1, note("A0100").get("verifyStatus").getAsInt());
        assertEquals("installer", note("A0100").get("verifyUser").getAsString());
        // Confirming leaves the alarm's own state as it was: still cleared.
        assertEquals(0, note("A0100").get("status").getAsInt());
    }

    @Test
    public void anEmptyTabSaysThereIsNoData() {
        // The communication-exception tab (type 6) has nothing in the last 100 days.
        PushMessageBean push = new PushMessageBean(3, "", "", 0, "", "P010101");
        Intent intent = new Intent(context, AlertMessageActivity.class).putExtra("PushMessageBean", push);
        Activity list = app.start(AlertMessageActivity.class, intent);
        // The no_data toast is the only sign of an empty reply, so the test waits for it before
        // inspecting the page.
        assertTrue(app.waitFor(() -> context.getString(R.string.string_no_data).equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        assertNotNull(page(list, 2));
        assertEquals(0, page(list, 2).alertList.size());
    }

    @Test
    public void pushForTheStationBecomesANotificationThatOpensTheAlarms() {
        // The station map binds LocalService, whose listener takes the pushes.
        Robolectric.buildService(LocalService.class, new Intent(context, LocalService.class)).create().bind();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A push for another station is dropped.
        session.server.push(1037, BackendServer.pushBody(3, "P010101", "A0200", 0, "P010102", "Other station alarm"));
        // The condition never holds, so this call only serves as a half-second pause before
        // checking that nothing was posted.
        app.waitFor(() -> false, Duration.ofMillis(500));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        session.server.push(1037, BackendServer.pushBody(3, "P010101", "A0100", 0, "P010101", "Over current on feeder 3"));
        assertTrue(app.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, Duration.ofSeconds(5)));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The title is the three notification strings joined with nothing between them.
        assertEquals(context.getString(R.string.notification_info) + context.getString(R.string.notification_alert)
                + context.getString(R.string.notification_tip), shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AlertMessageActivity.class.getName(), open.getComponent().getClassName());
        // Tapping it opens the alarm screen on the tab of the message type (3: communication exceptions).
        Activity alarms = app.start(AlertMessageActivity.class, open);
        assertTrue(app.waitFor(() -> page(alarms, 2) != null, Duration.ofSeconds(5)));
        assertEquals(2, ((android.support.v4.view.ViewPager) alarms.findViewById(R.id.type_scroll_viewpager)).getCurrentItem());
    }
}
