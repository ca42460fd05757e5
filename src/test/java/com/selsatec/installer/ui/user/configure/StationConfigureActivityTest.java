/*
 * Logs in to a new backend and opens the station hub directly with app.start. The local gateway
 * table is seeded first so the hub has gateways to list. verify swipes a listed gateway row open
 * and taps its check action, and the tests read the resulting dialog text: failure for the gateway
 * held offline, success for the online one. Connections are closed before the server stops after
 * every test.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/**
 * The station hub. Nothing in the app starts it, so it is started with the Intent Android
 * would build for it (the station as extra and in the session); the gateways it lists are the ones
 * the workspace kept in the local gateway table.
 */
@RunWith(RobolectricTestRunner.class)
public class StationConfigureActivityTest {
    private BackendServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() {
        server = BackendServer.start(0, 0);
        // The login must return 0 before any test runs, and each test gets its own server state.
        assertEquals(0, AppDriver.loginSession(server, "installer", "123456"));
    }

    @After
    public void stop() {
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    /**
     * Saves a gateway under station P010101 in the local table through GatewayDbHelper. Both
     * seeded gateways, GW0002 included, therefore list under Substation A.
     */
    private static void keepGateway(String productId, String name) {
        GatewayBean gateway = new GatewayBean();
        gateway.setDeviceProductID(productId);
        gateway.setDeviceName(name);
        gateway.setStationId("P010101");
        GatewayDbHelper.getInstance(RuntimeEnvironment.getApplication()).save(gateway);
    }

    /** Swipes the gateway's row open (its SwipeLayout slides the actions in) and taps "校验". */
    private void verify(View root, String gatewayName) {
        // Climbs from the name's text view up to the enclosing SwipeLayout. If the name is not on
        // screen, row is null and the loop throws NullPointerException.
        View row = AppDriver.findText(root, gatewayName);
        while (!(row instanceof com.jm.swipe_lib.SwipeLayout)) {
            row = (View) row.getParent();
        }
        ((com.jm.swipe_lib.SwipeLayout) row).open();
        // Frames are run so the opened layout shows swipe_delete_right before its label is read.
        app.frames(root);
        TextView verify = row.findViewById(R.id.swipe_delete_right);
        assertEquals("校验", verify.getText().toString());
        AppDriver.tap(verify);
    }

    private Activity open(String stationId, String name) {
        StationBean station = new StationBean();
        station.setStationID(stationId);
        station.setProjectID("P0101");
        station.setStationName(name);
        // The station is saved to StationSession before start, so the session already holds it
        // when the activity is created. It is also passed as the "StationBean" extra.
        StationSession.getInstance().saveStation(station);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationConfigureActivity.class).putExtra("StationBean", station);
        return app.start(StationConfigureActivity.class, intent);
    }

    @Test
    public void onlineCheckListsGatewaysAndBindingAnOfflineOneFails() {
        keepGateway("GW0001", "Main gateway");
        // Substation B's gateway, marked offline in the data file.
        keepGateway("GW0002", "Gateway B");
        Activity screen = open("P010101", "Substation A");
        View root = screen.getWindow().getDecorView();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.findText(root, "Main gateway") != null
                && AppDriver.findText(root, "Gateway B") != null, Duration.ofSeconds(5)));
        // With both gateways listed, the dialog text must still be empty for Substation A.
        assertEquals(app.screen(), "", AppDriver.dialogText());

        String failed = screen.getString(R.string.error_return_msg);
        // Gateway B goes first and its error dialog is dismissed, so the success text read next
        // comes from Main gateway's dialog.
        verify(root, "Gateway B");
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(failed), Duration.ofSeconds(5)));
        AppDriver.showingDialog().dismiss();

        String success = screen.getString(R.string.operation_success);
        verify(root, "Main gateway");
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(success), Duration.ofSeconds(5)));
    }

    @Test
    public void aStationWithAnOfflineGatewayFailsTheOnlineCheck() {
        // Substation B is opened with no gateways seeded in the local table, and the failure
        // dialog must still appear within five seconds.
        Activity screen = open("P010102", "Substation B");
        String failed = screen.getString(R.string.operation_failed);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.dialogText().contains(failed), Duration.ofSeconds(5)));
    }
}
