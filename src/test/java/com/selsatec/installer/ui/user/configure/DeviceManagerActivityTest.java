package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J37: a gateway's devices (DeviceManagerActivity, from the gateway's "配置" swipe action): the
 * configuration is loaded (1274), devices are added with the first manufacturer (1232) and model
 * (2063), a model twice and a module address twice on a COM are refused, and the configuration
 * is saved (1308).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace().login("installer", "123456");

    @After
    public void stop() {
        ws.stop();
    }

    private static List<View> shown(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                shown(g.getChildAt(i), id, out);
            }
        }
        return out;
    }

    private String message() {
        return AppDriver.showingDialog() == null ? "" : String.join("|", AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()));
    }

    private String config() {
        for (JsonElement e : ws.server.state().getAsJsonArray("deviceConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("devId").getAsString().equals("GW0001")) {
                return c.get("config").getAsString();
            }
        }
        return "";
    }

    private void addDevice(Activity devices) {
        AppDriver.tap(devices.findViewById(R.id.llayAdd));
        assertTrue(message(), message().contains("确定要进行添加新设备?"));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(3));
    }

    @Test
    public void addDevicesRefuseDuplicatesAndSave() {
        Activity workspace = GatewayCabinetModuleActivityTest.open(app, ws);
        String before = config();
        AppDriver.tap(workspace.findViewById(R.id.btn_config_gateway));
        Activity devices = app.follow();
        assertTrue(app.waitFor(() -> Workspace.shown(devices).contains("60"), Duration.ofSeconds(5)));
        assertTrue(Workspace.shown(devices), Workspace.shown(devices).contains("Main gateway"));

        addDevice(devices);
        addDevice(devices);
        assertEquals(2, shown(devices.getWindow().getDecorView(), R.id.ll_com1, new ArrayList<>()).size());
        assertTrue(Workspace.shown(devices).contains("ACME Electric") && Workspace.shown(devices).contains("NM1"));
        // The same model twice on one gateway.
        AppDriver.tap(devices.findViewById(R.id.btSave));
        assertTrue(message(), message().contains("同一网关下同一种型号只能有一个!"));
        AppDriver.showingDialog().dismiss();

        // Module addresses 1-3 on the first device's COM; the second device may not reuse 2.
        List<View> coms = shown(devices.getWindow().getDecorView(), R.id.ll_com1, new ArrayList<>());
        Workspace.type(app, coms.get(0), "1-3");
        assertTrue(Workspace.shown(devices), Workspace.shown(devices).contains("1-3"));
        Workspace.type(app, shown(devices.getWindow().getDecorView(), R.id.ll_com1, new ArrayList<>()).get(1), "2");
        assertTrue(message(), message().contains("此COM关联模块有重复，请重新检查输入!"));
        AppDriver.showingDialog().dismiss();

        // The second device is removed again, and the configuration is saved.
        List<View> removes = shown(devices.getWindow().getDecorView(), R.id.tv, new ArrayList<>());
        AppDriver.tap(removes.get(1));
        AppDriver.tap(AppDriver.showingDialog().findViewById(R.id.tv_pos));
        app.idle(Duration.ofMillis(200));
        assertEquals(1, shown(devices.getWindow().getDecorView(), R.id.ll_com1, new ArrayList<>()).size());
        AppDriver.tap(devices.findViewById(R.id.btSave));
        assertTrue(app.waitFor(() -> !config().equals(before), Duration.ofSeconds(5)));
        assertTrue(config(), config().contains("1-3") || config().contains("NM1"));
    }
}
