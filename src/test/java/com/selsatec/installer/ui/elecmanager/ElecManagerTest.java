/*
 * Robolectric tests of the load analysis, power supply and housekeeper screens against
 * OperationSession.standard, which is built before each test and closed after it. Each screen is
 * started directly and first waited on until its loading dialog closes, so the empty result for
 * today is really the answer. The tests then step the time picker back to 2024 with pickYear2024
 * and wait for the seeded May data and its shares. page finds a tab's content by the position
 * argument of its fragment. The housekeeper test adds a note to the session's server between two
 * starts of the screen.
 */
package com.selsatec.installer.ui.elecmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.ui.operation.OperationSession;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Load analysis (1065, 1108, 1062/1063), power-supply statistics (1047) and housekeeper notices (2127 type 9). */
@RunWith(RobolectricTestRunner.class)
public class ElecManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Tests reach session.server to change a module or add a note before the screen that reads it
     * is started.
     */
    private OperationSession session;

    @Before
    public void up() {
        session = OperationSession.standard();
    }

    @After
    public void down() {
        session.close();
    }

    @Test
    public void loadAnalysisTabsShowTheStationsItems() {
        // The curve lists no meter of protocol 1 or 12 (the seeded incoming meter's and transformer's): the meter is made a protocol-3 one.
        session.server.setModule("GW0001", 1, "devType", 3);
        Activity a = app.start(LoadAnalysisActivity.class, new Intent(context, LoadAnalysisActivity.class));
        String[] tabs = {context.getString(R.string.item_load_curve), context.getString(R.string.item_load_analysis), "Power saving advice"};
        for (String tab : tabs) {
            // The screen text is the failure message, so a missing tab shows what was on screen
            // instead.
            assertTrue(app.screen(), app.screen().contains(tab));
        }
        // The curve tab (1065) has no module use today; the year 2024 shows the meter's May use (45.00 kWh), 58.4% of the
        // station's 77.00 kWh.
        String use = context.getString(R.string.module_total_power) + "45.0" + context.getString(R.string.ke_watt_time);
        // Waiting for the loading dialog to close means today's query has been answered, so the
        // missing use that follows is a real empty result, not a read made before the data
        // arrived.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertFalse(app.screen(), app.screen().contains(use));
        pickYear2024(page(a, 0));
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(use) && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        // 45.00 of 77.00 kWh is 0.5844, which one decimal shows as 58.4.
        assertTrue(app.screen(), app.screen().contains(context.getString(R.string.total) + "58.4" + context.getString(R.string.percent)));
        // The analysis tab (1108 item list, then 1062) has nothing today; the year 2024 lists the seeded energy item of May.
        AppDriver.tap(((ScrollIndicatorView) a.findViewById(R.id.indicator_create)).getItemView(1));
        // Draws the activity after the tab tap so the new page exists before page and screen look
        // into it.
        app.frames(a.getWindow().getDecorView());
        String used = context.getString(R.string.menu_value) + "7.4" + context.getString(R.string.number_kwh);
        View page = page(a, 1);
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertFalse(app.screen(), app.screen().contains(used));
        pickYear2024(page);
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(used) && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        // The item opens on its modules: 4.5 and 2.9 of its 7.4 kWh, shares that add up to 100%.
        AppDriver.tap(((ViewGroup) page.findViewById(R.id.power_use_tree)).getChildAt(0));
        assertTrue(app.screen(), app.screen().contains("Incoming meter"));
        // 4.5 / 7.4 = 0.6081 and 2.9 / 7.4 = 0.3919, which one decimal shows as 60.8% and 39.2%;
        // the item row itself is 100.0%.
        for (String s : new String[] {"100.0%", "60.8%", "39.2%"}) {
            assertTrue(app.screen(), app.screen().contains(context.getString(R.string.current_scale) + s));
        }
    }

    @Test
    public void powerSavingAdviceListsTheItemsDayByDay() {
        Activity a = app.start(LoadAnalysisActivity.class, new Intent(context, LoadAnalysisActivity.class));
        // The advice tab (1063) has nothing today; the year 2024 lists the seeded item on the day it was used.
        AppDriver.tap(((ScrollIndicatorView) a.findViewById(R.id.indicator_create)).getItemView(2));
        app.frames(a.getWindow().getDecorView());
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        // Today's query is waited out first, so the missing date shows that today lists nothing.
        assertFalse(app.screen(), app.screen().contains("2024-05-01"));
        pickYear2024(page(a, 2));
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("2024-05-01") && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
    }

    /** The page of the tab at this position (0 the load curve, 1 the load analysis, 2 the power-saving advice). */
    private static View page(Activity a, int position) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Fragments carry their tab position in their arguments. With -1 as the default, a
            // fragment without that argument never matches a real position, and null is returned
            // when none matches.
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return f.getView();
            }
        }
        return null;
    }

    /** Picks the year 2024 on the time picker in this view: its year tab, then back a year at a time. */
    private void pickYear2024(View root) {
        AppDriver.tap(root.findViewById(R.id.year_label));
        // One previous tap per year from the current one down to 2025: two taps in 2026, none in
        // 2024. Before each tap the test waits for the last query's loading dialog to close.
        for (int y = Calendar.getInstance().get(Calendar.YEAR); y > 2024; y--) {
            assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
            AppDriver.tap(root.findViewById(R.id.previous_button));
        }
    }

    @Test
    public void powerSupplyListsTheItemsWithTheirShares() {
        PowerSupplyActivity a = (PowerSupplyActivity) app.start(PowerSupplyActivity.class, new Intent(context, PowerSupplyActivity.class));
        // Today has no use; the year 2024 has the seeded item of May (1047).
        String used = context.getString(R.string.energy) + "7.4" + context.getString(R.string.kwh);
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertFalse(app.screen(), app.screen().contains(used));
        // The time picker is looked for anywhere in the activity's window, since this screen has
        // no tab pages.
        pickYear2024(a.getWindow().getDecorView());
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(used) && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertTrue(app.screen().contains("Power grid"));
        // The item opens on its modules: 4.5 and 2.9 of its 7.4 kWh, shares that add up to the item's 100%.
        ViewGroup list = a.findViewById(R.id.recycler_power);
        AppDriver.tap(list.getChildAt(0));
        String share = context.getString(R.string.energy_per);
        // The same shares as the load analysis, here with two decimals: 4.5 / 7.4 gives 60.81% and
        // 2.9 / 7.4 gives 39.19%.
        for (String s : new String[] {"100.00%", "60.81%", "39.19%"}) {
            assertTrue(app.screen(), app.screen().contains(share + s));
        }
        // A module row starts the Intent the code builds, with no target class (README).
        AppDriver.tap(list.getChildAt(1));
        Intent next = AppDriver.nextStarted();
        // The module intent has no component; the checks are only on its ModuleAnalysisBean extra.
        assertNull(next.getComponent());
        assertNotNull((ModuleAnalysisBean) next.getSerializableExtra("ModuleAnalysisBean"));
    }

    @Test
    public void housekeeperListsTheNotices() {
        ElecHousekeeperActivity empty = (ElecHousekeeperActivity) app.start(ElecHousekeeperActivity.class, new Intent(context, ElecHousekeeperActivity.class));
        // Nothing in the last 100 days yet: the screen says so.
        assertTrue(app.waitFor(() -> context.getString(R.string.no_more_data).equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        // This first screen is finished so that the activity checked below is the second one,
        // started after the note is added.
        empty.finish();

        JsonObject n = new JsonObject();
        n.addProperty("noteType", 9);
        n.addProperty("noteId", "H0100");
        n.addProperty("stationId", "P010101");
        n.addProperty("devId", "GW0001");
        n.addProperty("addr", 1);
        // Today's date at one second past midnight keeps the note inside the recent-days range the
        // screen asks for.
        n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:01");
        n.addProperty("comment", "Night-time base load is high");
        n.addProperty("finished", "0");
        session.server.addNote(n);
        ElecHousekeeperActivity a = (ElecHousekeeperActivity) app.start(ElecHousekeeperActivity.class, new Intent(context, ElecHousekeeperActivity.class));
        // alertList is read directly, to wait until exactly the one added note has loaded.
        assertTrue(app.waitFor(() -> a.alertList.size() == 1, Duration.ofSeconds(5)));
        assertTrue(app.screen().contains("Night-time base load is high"));
        AppDriver.tap(a.listView.getRefreshableView().getChildAt(0));
        Intent next = AppDriver.nextStarted();
        assertNull(next.getComponent());
        // The module handed on is the one named by the note's devId.
        assertEquals("GW0001", ((ModuleAnalysisBean) next.getSerializableExtra("ModuleAnalysisBean")).getSerialNum());
        // Back leaves the screen.
        AppDriver.tap(a.findViewById(R.id.layout_back));
        assertTrue(a.isFinishing());
    }
}
