/*
 * Exercises a gateway's device list: loading its configuration, adding devices, refusing a
 * repeated model or a repeated module address on a COM, keeping each device's addresses, and
 * saving. The screen is reached by swiping the workspace's gateway row and tapping its config
 * action. Results are read from the RecyclerView and from the backend's deviceConfigs entry for
 * GW0001 through config(). addDevice and the duplicate checks depend on the list order: the header
 * sits at position 0 and new devices come first. Every dialog a check raises is dismissed before
 * the next step.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A gateway's devices (DeviceManagerActivity, from the gateway's "配置" swipe action): the
 * configuration is loaded (1274), devices are added with the first manufacturer (1232) and model
 * (2063), a model twice and a module address twice on a COM are refused, each device keeps the
 * addresses typed for it, and the configuration
 * is saved (1308); a report cycle saved is the one read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    /** The number of devices listed (the rows under the list's header). */
    private static int devices(Activity a) {
        // The adapter's first item is the header, so the count is reduced by one. A list holding
        // only the header gives 0.
        return ((RecyclerView) a.findViewById(R.id.rvDevice)).getAdapter().getItemCount() - 1;
    }

    /** The card of the device at this index, the list swiped until it is on screen. */
    private static View card(Activity a, int index) {
        RecyclerView list = a.findViewById(R.id.rvDevice);
        // The adapter position is index + 1 because of the header. A RecyclerView binds holders
        // only for rows on screen, so the list is scrolled until that holder exists.
        AppDriver.scrollUntil(list, () -> list.findViewHolderForAdapterPosition(index + 1) != null);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private String message() {
        // Returns "" when no dialog is showing, so contains checks fail as assertions rather than
        // throwing. The dialog's texts are joined with "|".
        return AppDriver.showingDialog() == null ? "" : String.join("|", AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()));
    }

    private String config() {
        // Returns the config string stored for GW0001, or "" when there is none. The caller
        // compares this value with the one taken before saving.
        for (JsonElement e : ws.server.state().getAsJsonArray("deviceConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("devId").getAsString().equals("GW0001")) {
                return c.get("config").getAsString();
            }
        }
        return "";
    }

    private void addDevice(Activity devices) {
        // The count is taken before the tap, and the wait is for it to grow. The wait result is
        // not asserted; the later assertEquals on the count catches a failed add.
        int before = devices(devices);
        AppDriver.tap(devices.findViewById(R.id.llayAdd));
        assertTrue(message(), message().contains("确定要进行添加新设备?"));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        app.waitFor(() -> devices(devices) > before, Duration.ofSeconds(5));
    }

    @Test
    public void addDevicesRefuseDuplicatesAndSave() {
        Activity workspace = ws.openWorkspace(app);
        // A baseline is taken before any edit, so that a save shows up as a change to the stored
        // config.
        String before = config();
        Workspace.swipeOpen(workspace.findViewById(R.id.swipe_gateway), app);
        AppDriver.tap(workspace.findViewById(R.id.btn_config_gateway));
        Activity devices = app.follow();
        // The gateway's configuration: report cycle 60 s and a Volt VB-630 on COM-1 addresses 5-6.
        assertTrue(app.waitFor(() -> Workspace.shown(devices).contains("VB-630"), Duration.ofSeconds(5)));
        String shown = Workspace.shown(devices);
        assertTrue(shown, shown.contains("Main gateway") && shown.contains("60") && shown.contains("5-6"));

        addDevice(devices);
        addDevice(devices);
        // One seeded device plus two added gives 3.
        assertEquals(3, devices(devices));
        assertTrue(Workspace.shown(devices).contains("ACME Electric") && Workspace.shown(devices).contains("NM1"));
        // The same model twice on one gateway.
        AppDriver.tap(devices.findViewById(R.id.btSave));
        assertTrue(message(), message().contains("同一网关下同一种型号只能有一个!"));
        AppDriver.showingDialog().dismiss();

        // New devices come first. The newest may not take address 5 of COM-1, which the Volt device has; 1-3 it may.
        Workspace.type(app, card(devices, 0).findViewById(R.id.ll_com1), "5");
        assertTrue(message(), message().contains("此COM关联模块有重复，请重新检查输入!"));
        AppDriver.showingDialog().dismiss();
        Workspace.type(app, card(devices, 0).findViewById(R.id.ll_com1), "1-3");
        assertTrue(Workspace.shown(devices), Workspace.shown(devices).contains("1-3"));
        // Each device keeps its own: addresses typed for the other new device leave the newest one's as they are.
        Workspace.type(app, card(devices, 1).findViewById(R.id.ll_com1), "7-9");
        // Typing into card 1 leaves card 0's "1-3" in place, which checks that each card reads its
        // own device.
        assertEquals("1-3", ((TextView) card(devices, 0).findViewById(R.id.tv_com1_address)).getText().toString());
        assertEquals("7-9", ((TextView) card(devices, 1).findViewById(R.id.tv_com1_address)).getText().toString());
        // The duplicate check sees the other new device's addresses too.
        Workspace.type(app, card(devices, 0).findViewById(R.id.ll_com1), "8");
        assertTrue(message(), message().contains("此COM关联模块有重复，请重新检查输入!"));
        AppDriver.showingDialog().dismiss();

        // The other new device is removed again, and the configuration is saved.
        AppDriver.tap(card(devices, 1).findViewById(R.id.tv));
        // tv_pos confirms the removal dialog opened by the card's tv action.
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        app.idle(Duration.ofMillis(200));
        // Three devices minus the removed one leaves 2: the seeded device and the newest one.
        assertEquals(2, devices(devices));
        AppDriver.tap(devices.findViewById(R.id.btSave));
        // The save is asynchronous, so the wait is for the stored config to differ from the
        // baseline.
        assertTrue(app.waitFor(() -> !config().equals(before), Duration.ofSeconds(5)));
        assertTrue(config(), config().contains("VB-630") && config().contains("NM1") && config().contains("1-3"));
    }

    @Test
    public void reportCycleSavedIsReadBack() {
        Activity workspace = ws.openWorkspace(app);
        Workspace.swipeOpen(workspace.findViewById(R.id.swipe_gateway), app);
        AppDriver.tap(workspace.findViewById(R.id.btn_config_gateway));
        Activity devices = app.follow();
        assertTrue(app.waitFor(() -> Workspace.shown(devices).contains("VB-630"), Duration.ofSeconds(5)));
        // The report cycle is typed into its layout row and then saved like any other change.
        Workspace.type(app, devices.findViewById(R.id.llayReport), "120");
        AppDriver.tap(devices.findViewById(R.id.btSave));
        assertTrue(app.waitFor(() -> config().contains("120"), Duration.ofSeconds(5)));

        // Back in the workspace, the gateway's configuration opens again with the cycle saved.
        AppDriver.tap(devices.findViewById(R.id.rlayAddDec));
        app.closeFinished();
        Workspace.swipeOpen(workspace.findViewById(R.id.swipe_gateway), app);
        AppDriver.tap(workspace.findViewById(R.id.btn_config_gateway));
        Activity again = app.follow();
        assertTrue(app.waitFor(() -> Workspace.shown(again).contains("VB-630"), Duration.ofSeconds(5)));
        // The assertion message is the whole stored config, so a failed read-back shows what was
        // saved.
        assertEquals(config(), "120", ((TextView) again.findViewById(R.id.reportingCycle)).getText().toString());
    }
}
