/*
 * Checks the workspace reached from a Home station row. It lists the gateway, its meters and
 * cabinets. Each row's swipe menu starts the matching config screen with the right extras, and
 * verifying an offline gateway reports it offline. The first test reads the started Intent through
 * Workspace.takeStarted instead of following it, so only the extras are checked. The second test
 * reaches its station through HomeStation with the backend held by ws.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.GatewayBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A station tapped on Home opens its workspace, which lists its gateways (1401), meters (1403) and cabinets (1402), opens the config screens from the rows' swipe menus and verifies a gateway (1275). */
@RunWith(RobolectricTestRunner.class)
public class GatewayCabinetModuleActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    @Test
    public void showsGatewaysAndCabinetsAndOpensTheirConfigScreens() {
        Activity a = ws.openWorkspace(app);
        String shown = Workspace.shown(a);
        assertTrue(shown, shown.contains("Substation A") && shown.contains("Main gateway") && shown.contains("GW0001"));
        assertTrue(shown, shown.contains("Incoming cabinet"));

        // The gateway's swipe menu: edit opens the gateway config for that gateway.
        Workspace.swipeOpen(a.findViewById(R.id.swipe_gateway), app);
        AppDriver.tap(a.findViewById(R.id.btn_edit_gateway));
        // The Intent the edit action started is taken, and its class and extras are checked
        // directly.
        Intent next = Workspace.takeStarted();
        assertEquals(GatewayConfigureActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing createType extra fail instead of passing.
        assertEquals(9, next.getIntExtra("createType", 0));
        assertEquals("GW0001", ((GatewayBean) next.getSerializableExtra("GatewayBean")).getDeviceProductID());

        // The cabinet row's swipe menu: edit opens the cabinet config for that cabinet.
        Workspace.swipeOpen(a.findViewById(R.id.swipe_layout_3), app);
        AppDriver.tap(a.findViewById(R.id.ok_view));
        next = Workspace.takeStarted();
        assertEquals(CabinetConfigActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing operationType extra fail instead of matching 0.
        assertEquals(0, next.getIntExtra("operationType", -1));
        assertEquals("Incoming cabinet", ((com.selsatec.installer.entity.CabinetBean) next.getSerializableExtra("CabinetBean")).getCabinetName());
    }

    @Test
    public void verifyingAnOfflineGatewayShowsItOffline() {
        // Substation B's gateway is marked offline in the data file: its verify (1275) fails as offline.
        Activity a = HomeStation.open(app, ws.server, "Substation B", R.id.linear_layout_station_action);
        assertTrue(app.waitFor(() -> Workspace.shown(a).contains("Gateway B"), Duration.ofSeconds(8)));
        Workspace.swipeOpen(a.findViewById(R.id.swipe_gateway), app);
        AppDriver.tap(a.findViewById(R.id.btn_verify_gateway));
        // The expected text is the app's fail_description string followed by "device offline".
        String failed = a.getString(R.string.fail_description) + "device offline";
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(failed), Duration.ofSeconds(5)));
    }
}
