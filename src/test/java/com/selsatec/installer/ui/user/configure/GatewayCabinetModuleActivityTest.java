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

/** J35: a station's workspace lists its gateways (1401), meters (1403) and cabinets (1402), and opens the config screens. */
@RunWith(RobolectricTestRunner.class)
public class GatewayCabinetModuleActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace().login("installer", "123456");

    @After
    public void stop() {
        ws.stop();
    }

    /** Opens the workspace with the Intent that Home's station item builds. */
    static Activity open(AppDriver app, Workspace ws) {
        Intent intent = new Intent(ws.context, GatewayCabinetModuleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("StationBean", ws.selectStation());
        Activity a = app.start(GatewayCabinetModuleActivity.class, intent);
        app.waitFor(() -> Workspace.shown(a).contains("Incoming cabinet"), Duration.ofSeconds(8));
        return a;
    }

    @Test
    public void showsGatewaysAndCabinetsAndOpensTheirConfigScreens() {
        Activity a = open(app, ws);
        String shown = Workspace.shown(a);
        assertTrue(shown, shown.contains("Substation A") && shown.contains("Main gateway") && shown.contains("GW0001"));
        assertTrue(shown, shown.contains("Incoming cabinet"));

        // The gateway's swipe menu: edit opens the gateway config for that gateway.
        AppDriver.tap(a.findViewById(R.id.btn_edit_gateway));
        Intent next = Workspace.takeStarted();
        assertEquals(GatewayConfigureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("createType", 0));
        assertEquals("GW0001", ((GatewayBean) next.getSerializableExtra("GatewayBean")).getDeviceProductID());

        // The cabinet row's swipe menu: edit opens the cabinet config for that cabinet.
        AppDriver.tap(a.findViewById(R.id.ok_view));
        next = Workspace.takeStarted();
        assertEquals(CabinetConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("operationType", -1));
        assertEquals("Incoming cabinet", ((com.selsatec.installer.entity.CabinetBean) next.getSerializableExtra("CabinetBean")).getCabinetName());
    }
}
