/*
 * Robolectric tests drive the distribution room and its module screens against the backend held by
 * an OperationSession, and check both what the screens show and what the backend stored. Each test
 * gets a fresh session with station flags set, and the session is closed afterwards. Helpers find
 * fragments, views by exact text, list rows and dialogs, and read the backend's JSON state
 * (telecontrol statuses, stored names, the module list). A test opens the plant, picks a tab, taps
 * rows, follows the started activity, types passwords, and polls with waitFor because every
 * request finishes asynchronously. The telecontrol tests first send a refused password and check
 * that the stored status is unchanged before sending the accepted one.
 */
package com.selsatec.installer.ui.operation.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.operation.OperationSession;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The distribution room (1121 cabinet tab with renames, 1055 transformer tab), the module screens (transformer, ATS,
 * capacitor, generic module with telecontrol password 1020 and command 1028/66).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * The application context builds intents and resolves string resources, so assertions follow
     * the resource text rather than copies of it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Assigned before each test and closed after it; the telecontrol and stored-name helpers read
     * its server's state.
     */
    private OperationSession session;

    @Before
    public void up() {
        // The session is built first, and the flags are then set on the station that
        // StationSession holds; 1 | 8 gives 9.
        session = OperationSession.standard();
        // The station has a protection room (flag 1) and a transformer room (flag 8).
        StationSession.getInstance().getStation().setHaveCoilIn(1 | 8);
    }

    @After
    public void down() {
        session.close();
    }

    /**
     * Returns the first attached support fragment of the class, or null if none is attached; the
     * cast requires the activity to be a FragmentActivity.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Searches depth first, checking a view before its children, and returns the first TextView
     * whose whole text equals the argument (contentEquals, not contains), or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        // The view must sit inside a RecyclerView; otherwise the climb reaches the window's root,
        // whose parent is not a View, and the cast throws.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the distribution room on its protection tab, which lists the station's cabinet. */
    private Activity protectionTab(String cabinet) {
        // getItemView(1) is the second tab. frames draws the decor view so that the list rows
        // exist, and the wait also requires the loading dialog to be gone so that later taps reach
        // the list.
        Activity plant = app.start(DistributionPlantActivity.class, new Intent(context, DistributionPlantActivity.class));
        AppDriver.tap(((ScrollIndicatorView) plant.findViewById(R.id.tab_title)).getItemView(1));
        app.frames(plant.getWindow().getDecorView());
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(cabinet) && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        return plant;
    }

    /** Opens the cabinet on the protection tab and taps its incoming meter: the screen its protocol picks. */
    private Activity openIncomingMeter() {
        // Tapping the first group row expands it; the wait for three children and no dialog means
        // the module rows have loaded before one is searched by its text.
        ViewGroup rows = protectionTab("Incoming cabinet").findViewById(R.id.expandable_list_view);
        AppDriver.tap(rows.getChildAt(0));
        assertTrue(app.waitFor(() -> rows.getChildCount() == 3 && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        AppDriver.tap(rowOf(AppDriver.findText(rows, "Incoming meter")));
        // Which activity follow returns depends on the module's devType, which the ATS and
        // capacitor tests set before calling this.
        return app.follow();
    }

    /** Whether a dialog showing now reads the text (a loading dialog may sit over it). */
    private static boolean dialogShows(String text) {
        // Checks every dialog shown so far, keeping only those still showing, so a match counts
        // even when another dialog sits on top of it.
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && AppDriver.texts(shown.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Types the telecontrol password into the dialog that asks for it and confirms. */
    private void typePassword(String password) {
        // The last showing dialog that has the password field wins; the assertion fails the test
        // when none is up.
        Dialog d = null;
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.et_server_ip) != null) {
                d = shown;
            }
        }
        assertNotNull("password dialog", d);
        AppDriver.type(d.findViewById(R.id.et_server_ip), password);
        AppDriver.tap(d.findViewById(R.id.tv_pos));
    }

    /** The stored state of a telecontrol channel of the module on this address of GW0001. */
    private int telecontrolStatus(int addr, int id) {
        // Walks readings.telecontrol, picks the entry whose addr matches, then the item with the
        // id; -100 comes back when either is missing, so the 0 and 1 comparisons fail for a
        // channel that is absent.
        for (JsonElement t : session.server.state().getAsJsonObject("readings").getAsJsonArray("telecontrol")) {
            if (t.getAsJsonObject().get("addr").getAsInt() != addr) {
                continue;
            }
            for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsInt() == id) {
                    return i.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        return -100;
    }

    @Test
    public void transformerTabOpensTheTransformer() {
        Activity plant = app.start(DistributionPlantActivity.class, new Intent(context, DistributionPlantActivity.class));
        // The tab titles are checked with no wait: they show as soon as the activity starts.
        assertTrue(app.screen(), app.screen().contains(context.getString(R.string.mianTabClientStateDispatch)));
        assertTrue(app.screen().contains(context.getString(R.string.mianTabBalProtection)));
        TransformerListFragment transformers = fragment(plant, TransformerListFragment.class);
        // Waits for the fragment's data to hold both transformers before waiting on the drawn
        // name.
        assertTrue(app.waitFor(() -> transformers.recyclerDataList.size() == 2, Duration.ofSeconds(5)));
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Transformer T1"), Duration.ofSeconds(5)));
        // The transformer opens on its meter (with its readings), which opens the transformer screen.
        ViewGroup rows = plant.findViewById(R.id.recyclerView);
        // The first row shows the meter's readings in place; only the second row starts the
        // transformer activity.
        AppDriver.tap(rows.getChildAt(0));
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Ua : 10.20V"), Duration.ofSeconds(5)));
        AppDriver.tap(rows.getChildAt(1));
        Activity md = app.follow();
        assertTrue(md instanceof MDTransformerActivity);
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("点击合闸"), Duration.ofSeconds(5)));
        // Its curve tabs come from the module's curve flags (1064).
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(context.getString(R.string.custom367)), Duration.ofSeconds(5)));
        // The power-factor tab's title is matched against the unit labels: choosing it shows its unit.
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        // The wait for dialogs to close comes first, so the tab tap is not swallowed by a progress
        // dialog.
        chooseTab(md.findViewById(R.id.statistic_indicator), context.getString(R.string.filter900));
        assertEquals("%", ((TextView) md.findViewById(R.id.chart_unit)).getText().toString());
        // Its telecontrol refuses a wrong password (1020).
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        // The button opens the password dialog; the 100 ms idle lets it show before typePassword
        // looks for it.
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("123123");
        assertTrue(app.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().startsWith(context.getString(R.string.common_operation_failed)), Duration.ofSeconds(5)));
        // After the refusal, the channel at address 2, id 1 still reads 0.
        assertEquals(0, telecontrolStatus(2, 1));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        // The command (1028/66) closes the transformer's main switch and the countdown dialog follows it.
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(context.getString(R.string.filter652)), Duration.ofSeconds(5)));
        // Status 1 on the same channel shows the accepted command reached the backend.
        assertTrue(app.waitFor(() -> telecontrolStatus(2, 1) == 1, Duration.ofSeconds(5)));
        // The next status (1070) reports the switch closed, and the countdown ends in success.
        assertTrue(app.screen(), app.waitFor(() -> dialogShows(context.getString(R.string.telecontrol_confirm_1)), Duration.ofSeconds(10)));
    }

    /** Taps the tab of the indicator that reads the title, once it shows. */
    private void chooseTab(View indicator, String title) {
        // withText is called again after the wait because the lambda's result is not kept.
        assertTrue(app.waitFor(() -> withText(indicator, title) != null, Duration.ofSeconds(5)));
        TextView shown = (TextView) withText(indicator, title);
        // A tab whose text view is shorter than one line is clipped, and this fails with the title
        // in the message.
        assertTrue(title + " is cut off", shown.getHeight() >= shown.getLineHeight());
        // The tap goes to the text view's parent, the tab item, not to the text itself.
        AppDriver.tap((View) shown.getParent());
    }

    /** Types into the input dialog showing now and confirms. */
    private static void answer(String text) {
        // Uses the dialog AppDriver reports as showing now, and types into the dialog library's
        // input field before confirming.
        Dialog d = AppDriver.showingDialog();
        assertNotNull(d);
        AppDriver.type(d.findViewById(mivania.libdialog.R.id.et_change_old), text);
        AppDriver.tap(d.findViewById(mivania.libdialog.R.id.tv_pos));
    }

    /**
     * True when any row of the backend table has exactly this name; false for an empty table.
     */
    private boolean stored(String table, String name) {
        for (JsonElement e : session.server.state().getAsJsonArray(table)) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The backend's modules as gateway/address and name. */
    private String modules() {
        // Entries keep the backend's order, and List.toString joins them as "[GW0001/1 Feeder
        // meter, GW0001/2 Transformer T1]".
        java.util.List<String> list = new java.util.ArrayList<>();
        for (JsonElement e : session.server.state().getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            list.add(m.get("devId").getAsString() + "/" + m.get("addr").getAsInt() + " " + m.get("name").getAsString());
        }
        return list.toString();
    }

    @Test
    public void protectionTabListsTheCabinetsAndRenamesACabinetAndAModule() {
        // 1121: the station's cabinets of type 1 fill the protection tab.
        Activity plant = protectionTab("Incoming cabinet");
        DistributionListFragment cabinets = fragment(plant, DistributionListFragment.class);
        // One group means exactly one cabinet of the station reached the tab.
        assertEquals(1, cabinets.expandableData.size());
        ViewGroup rows = plant.findViewById(R.id.expandable_list_view);
        // A long press renames the cabinet (1028/108).
        AppDriver.longPress(rows.getChildAt(0));
        answer("Main incoming cabinet");
        assertTrue(app.waitFor(() -> stored("cabinets", "Main incoming cabinet"), Duration.ofSeconds(5)));
        assertTrue(app.waitFor(() -> app.screen().contains("Main incoming cabinet") && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        // A tap lists the modules on the cabinet's addresses; one is renamed (1077, then 1028/37).
        AppDriver.tap(rows.getChildAt(0));
        assertTrue(app.screen(), app.waitFor(() -> rows.getChildCount() == 3 && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        AppDriver.longPress(rowOf(AppDriver.findText(rows, "Incoming meter")));
        answer("Feeder meter");
        assertTrue(app.waitFor(() -> stored("modules", "Feeder meter"), Duration.ofSeconds(5)));
        // The module renamed is the one on its gateway and address: no other row is filed.
        assertEquals("[GW0001/1 Feeder meter, GW0001/2 Transformer T1]", modules());
        // Opened again, the room shows both as renamed and the cabinet's modules online with their readings (1121, 1108).
        ViewGroup again = protectionTab("Main incoming cabinet").findViewById(R.id.expandable_list_view);
        AppDriver.tap(again.getChildAt(0));
        assertTrue(app.screen(), app.waitFor(() -> again.getChildCount() == 3 && app.screen().contains("Feeder meter")
                && app.screen().contains("Ua : 220.50V") && !app.screen().contains(context.getString(R.string.offline)), Duration.ofSeconds(5)));
    }

    @Test
    public void atsTelecontrolAsksForTheStationPassword() {
        // The incoming meter is an ATS (protocol 14): its row opens the ATS screen.
        session.server.setModule("GW0001", 1, "devType", 14);
        Activity ats = openIncomingMeter();
        assertTrue(ats instanceof MDATSActivity);
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("QF1 breaker"), Duration.ofSeconds(5)));
        assertTrue(app.screen().contains("QF2 breaker"));
        View item = withText(ats.getWindow().getDecorView(), "QF1 breaker");
        // Climbs from the label to the first ancestor with a click listener, the breaker item that
        // opens the password dialog.
        while (item != null && !item.hasOnClickListeners()) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
        }
        AppDriver.tap(item);
        app.idle(Duration.ofMillis(100));
        // A wrong telecontrol password (1020) is refused and nothing is switched.
        typePassword("123123");
        // The refusal toast is compared as exact text, trailing space included.
        assertTrue(app.waitFor(() -> "Could not read the data. Unknown error ".equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        // The password dialog has closed, and no other dialog is up after the refusal.
        assertEquals(null, AppDriver.showingDialog());
        assertEquals(0, telecontrolStatus(1, 1));
        // The right one switches QF1 (1028/66) and starts the switch-over countdown.
        AppDriver.tap(item);
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() != null
                && AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()).contains(context.getString(R.string.MESSAGE_ATS_OPERATION)),
                Duration.ofSeconds(5)));
        // QF1 is channel 1 of the module on address 1, and it now reads 1.
        assertEquals(1, telecontrolStatus(1, 1));
    }

    @Test
    public void capacitorScreenLoadsWithoutError() {
        // The meter (1088), device (1098) and status (1070) requests all succeed: no failure toast.
        session.server.setModule("GW0001", 1, "devType", 5);
        Activity cap = openIncomingMeter();
        assertTrue(cap instanceof MDCapacitorActivity);
        // The condition is always false, so this only runs the main looper for two seconds and
        // lets all requests finish; its result is ignored.
        app.waitFor(() -> false, Duration.ofSeconds(2));
        assertTrue(app.screen().contains(context.getString(R.string.ACTIVITES_TITLE_MDCAPACITY)));
        assertEquals(null, AppDriver.lastToast());
        assertTrue(!cap.isFinishing());
        // A pull down the list reloads it (1070, 1088), and its refresh ends.
        PullToRefreshBase<?> list = cap.findViewById(R.id.mdCapacitor_content);
        // A downward drag starting a quarter of the way down (+400) starts a refresh, which is
        // checked at once.
        AppDriver.drag(list, 0.25f, 400);
        assertTrue(list.isRefreshing());
        assertTrue(app.waitFor(() -> !list.isRefreshing() && AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertEquals(null, AppDriver.lastToast());
    }

    @Test
    public void commonModuleTelecontrolNeedsTheRightPassword() {
        Activity md = openIncomingMeter();
        assertTrue(md instanceof MDCommonActivity);
        assertTrue(app.waitFor(() -> withText(md.getWindow().getDecorView(), "点击合闸") != null, Duration.ofSeconds(5)));
        // The status before the attempts is kept so that the refusal can be shown to leave it
        // unchanged.
        int before = telecontrolStatus(1, 1);
        // The page has loaded (record 1031, curves 1064, telecontrol state) once its progress closes.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        // Its curve tabs (1064): the power-factor tab's title is matched against the unit labels, so choosing it shows its unit.
        chooseTab(md.findViewById(R.id.id_tf_indicator), context.getString(R.string.percent));
        assertEquals("%", ((TextView) md.findViewById(R.id.unit_text)).getText().toString());
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("123123");
        // The refusal toast on this screen starts with custom348, not with the transformer
        // screen's failure text.
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().startsWith(context.getString(R.string.custom348)), Duration.ofSeconds(5)));
        assertEquals(before, telecontrolStatus(1, 1));
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        // The right password (1020) lets the command through (1028 sub-type 66): the breaker closes.
        assertTrue(app.waitFor(() -> telecontrolStatus(1, 1) != before, Duration.ofSeconds(5)));
        assertEquals(1, telecontrolStatus(1, 1));
        assertTrue(app.screen(), app.waitFor(() -> dialogShows(context.getString(R.string.telecontrol_confirm_1)), Duration.ofSeconds(10)));
    }
}
