package com.selsatec.installer.ui.operation.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.ui.operation.PowerQualityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J52 the distribution room (1121 cabinet tab with renames, 1055 transformer tab), J53-J56 the module screens (transformer, ATS,
 * capacitor, generic module with telecontrol password 1020 and command 1028/66), J51 power quality
 * per transformer (1048, 1041).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private OperationSession session;

    @Before
    public void up() {
        session = OperationSession.standard();
        // The station has a protection room (flag 1) and a transformer room (flag 8).
        StationSession.getInstance().getStation().setHaveCoilIn(1 | 8);
    }

    @After
    public void down() {
        session.close();
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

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

    private static ElectricBean module(int protocolType) {
        return new ElectricBean("GW0001", "GW0001", 1, "Incoming meter", protocolType, 0, "2024-05-01 10:00:00", 1, 1,
                220.5, 221.0, 219.8, 12.3, 11.9, 12.6);
    }

    private Activity open(Class<? extends Activity> cls, ElectricBean bean) {
        Bundle b = new Bundle();
        b.putSerializable("ElectricBean", bean);
        return app.start(cls, new Intent(context, cls).putExtras(b));
    }

    /** Types the telecontrol password into the dialog that asks for it and confirms. */
    private void typePassword(String password) {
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

    private int telecontrolStatus(int id) {
        for (JsonElement t : session.server.state().getAsJsonObject("readings").getAsJsonArray("telecontrol")) {
            for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsInt() == id) {
                    return i.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        return -100;
    }

    @Test
    public void transformerTabOpensTheTransformerAndItsPowerQuality() {
        Activity plant = app.start(DistributionPlantActivity.class, new Intent(context, DistributionPlantActivity.class));
        assertTrue(app.screen(), app.screen().contains(context.getString(R.string.mianTabClientStateDispatch)));
        assertTrue(app.screen().contains(context.getString(R.string.mianTabBalProtection)));
        TransformerListFragment transformers = fragment(plant, TransformerListFragment.class);
        assertTrue(app.waitFor(() -> transformers.recyclerDataList.size() == 1, Duration.ofSeconds(5)));
        // J53: the transformer's meter opens the transformer screen.
        transformers.onChildItemViewClick(0, 0, 0, null);
        Activity md = app.follow();
        assertTrue(md instanceof MDTransformerActivity);
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("点击合闸"), Duration.ofSeconds(5)));
        // Its curve tabs come from the module's curve flags (1064).
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(context.getString(R.string.custom367)), Duration.ofSeconds(5)));
        // Its telecontrol refuses a wrong password (1020).
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("123123");
        assertTrue(app.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().startsWith(context.getString(R.string.common_operation_failed)), Duration.ofSeconds(5)));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        // The command (1028/66) is sent and the countdown dialog follows it.
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(context.getString(R.string.filter652)), Duration.ofSeconds(5)));
        // J51: the power-quality screen has a tab per transformer, each asking 1041.
        app.start(PowerQualityActivity.class, new Intent(context, PowerQualityActivity.class));
        // The seeded readings have a low voltage distortion, which the page lists as a warning.
        String warning = context.getString(R.string.string_warning) + context.getString(R.string.power_quality_voltage_distortion);
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains(warning), Duration.ofSeconds(5)));
    }

    /** Types into the input dialog showing now and confirms. */
    private static void answer(String text) {
        Dialog d = AppDriver.showingDialog();
        assertNotNull(d);
        AppDriver.type(d.findViewById(mivania.libdialog.R.id.et_change_old), text);
        AppDriver.tap(d.findViewById(mivania.libdialog.R.id.tv_pos));
    }

    private boolean stored(String table, String name) {
        for (JsonElement e : session.server.state().getAsJsonArray(table)) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void protectionTabListsTheCabinetsAndRenamesACabinetAndAModule() {
        Activity plant = app.start(DistributionPlantActivity.class, new Intent(context, DistributionPlantActivity.class));
        DistributionListFragment cabinets = fragment(plant, DistributionListFragment.class);
        View tab = withText(plant.getWindow().getDecorView(), context.getString(R.string.mianTabBalProtection));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppDriver.tap(tab);
        // 1121: the station's cabinets of type 1 fill the protection tab.
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Incoming cabinet"), Duration.ofSeconds(5)));
        assertEquals(1, cabinets.expandableData.size());
        // A long press renames the cabinet (1028/108).
        cabinets.onGroupItemLongClick(0, 0, null);
        answer("Main incoming cabinet");
        assertTrue(app.waitFor(() -> stored("cabinets", "Main incoming cabinet"), Duration.ofSeconds(5)));
        assertTrue(app.waitFor(() -> app.screen().contains("Main incoming cabinet"), Duration.ofSeconds(5)));
        // A tap lists the modules on the cabinet's addresses; one is renamed (1077, then 1028/37).
        cabinets.onGroupItemViewClick(0, 0, null, false);
        assertTrue(app.screen(), app.waitFor(() -> cabinets.expandableData.get(0).getChildCount() == 2, Duration.ofSeconds(5)));
        cabinets.onChildItemLongClick(0, 0, 0, null);
        answer("Feeder meter");
        assertTrue(app.waitFor(() -> stored("modules", "Feeder meter"), Duration.ofSeconds(5)));
    }

    @Test
    public void atsTelecontrolAsksForTheStationPassword() {
        Activity ats = open(MDATSActivity.class, module(14));
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("QF1 breaker"), Duration.ofSeconds(5)));
        assertTrue(app.screen().contains("QF2 breaker"));
        View item = withText(ats.getWindow().getDecorView(), "QF1 breaker");
        while (item != null && !item.hasOnClickListeners()) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
        }
        AppDriver.tap(item);
        app.idle(Duration.ofMillis(100));
        // A wrong telecontrol password (1020) is refused and nothing is switched.
        typePassword("123123");
        assertTrue(app.waitFor(() -> (context.getString(R.string.read_data_fail) + context.getString(R.string.common_clear_unknown))
                .equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        assertEquals(null, AppDriver.showingDialog());
        // The right one starts the switch-over countdown.
        AppDriver.tap(item);
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() != null
                && AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()).contains(context.getString(R.string.MESSAGE_ATS_OPERATION)),
                Duration.ofSeconds(5)));
    }

    @Test
    public void capacitorScreenLoadsWithoutError() {
        // The meter (1088), device (1098) and status (1070) requests all succeed: no failure toast.
        Activity cap = open(MDCapacitorActivity.class, module(5));
        app.waitFor(() -> false, Duration.ofSeconds(2));
        assertTrue(app.screen().contains(context.getString(R.string.ACTIVITES_TITLE_MDCAPACITY)));
        assertEquals(null, AppDriver.lastToast());
        assertTrue(!cap.isFinishing());
    }

    @Test
    public void commonModuleTelecontrolNeedsTheRightPassword() {
        Activity md = open(MDCommonActivity.class, module(1));
        assertTrue(app.waitFor(() -> withText(md.getWindow().getDecorView(), "点击合闸") != null, Duration.ofSeconds(5)));
        int before = telecontrolStatus(1);
        // The page has loaded (record 1031, curves 1064, telecontrol state) once its progress closes.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("123123");
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().startsWith(context.getString(R.string.custom348)), Duration.ofSeconds(5)));
        assertEquals(before, telecontrolStatus(1));
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        AppDriver.tap(withText(md.getWindow().getDecorView(), "点击合闸"));
        app.idle(Duration.ofMillis(100));
        typePassword("888888");
        // The right password (1020) lets the command through (1028 sub-type 66): the breaker closes.
        assertTrue(app.waitFor(() -> telecontrolStatus(1) != before, Duration.ofSeconds(5)));
        assertEquals(1, telecontrolStatus(1));
    }
}
