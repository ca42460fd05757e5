/*
 * Robolectric test of the station map opened from Home after logging in as the installer. Each
 * test object starts its own BackendServer, and stop disconnects the app's connections before
 * shutting it down. The test waits for the map to load stations, then feeds a station tap in
 * through the chart WebView's JS prompt handler and waits for the station session to pick it up.
 * With a station selected, it checks in turn the workspace start, the navigation choice sheet and
 * the Home button. Each start is read from the Robolectric application queue right after the tap
 * that causes it.
 */
package com.selsatec.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.echart.EchartView;
import com.selsatec.installer.ui.user.Login;
import com.selsatec.installer.ui.user.configure.GatewayCabinetModuleActivity;
import com.selsatec.installer.ui.user.manager.HomeListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/**
 * The station map (opened from Home's title bar) loads the user's stations (1400), a tap on a
 * station in the map page selects it, the tip opens its workspace, the navigation choices hand off
 * to a map app or its market page, and the bottom bar leads back to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StationLocationOffLineActivityTest {
    private final AppDriver app = new AppDriver();
    /**
     * Started as the test object is built, so each test gets its own server.
     */
    private final BackendServer server = BackendServer.start(0, 0);
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Connections are dropped before the server stops, so none stays open against a stopped
        // server after the test.
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    @Test
    public void aStationTappedOnTheMapOpensItsWorkspaceAndNavigation() {
        AppDriver.useBackend(server);
        // Both permissions are granted before any screen opens, so the map's locating runs with
        // them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = Login.as(app, "installer", "123456");
        // Clears any station left from login, so the later check can only pass on the station
        // chosen by the map tap.
        StationSession.getInstance().clearStation();
        // the right of Home's title bar opens the map, which replaces Home
        AppDriver.tap(home.findViewById(R.id.view_right_rl));
        assertTrue(home.isFinishing());
        StationLocationOffLineActivity map = (StationLocationOffLineActivity) app.follow();

        // Locating has loaded the user's stations (the first of each project is drawn); the map page
        // reports a tap on the second project's one.
        assertTrue(app.waitFor(() -> map.stations != null && !map.stations.isEmpty(), Duration.ofSeconds(5)));
        EchartView chart = map.findViewById(R.id.mivania_geo_chart);
        String tapped = "{\"name\":\"Pump House\",\"mStationId\":\"P010201\",\"value\":[113.9012,22.4911]}";
        // The map page reports taps through a JS prompt. The station JSON is URI-encoded into the
        // arg2 parameter so that its quotes and brackets reach the handler intact.
        shadowOf(chart).getWebChromeClient().onJsPrompt(chart, "file:///android_asset/station_map.html",
                "js://china-map?arg2=" + Uri.encode(tapped), "", null);
        assertTrue(app.waitFor(() -> StationSession.getInstance().getStation() != null
                && "P010201".equals(StationSession.getInstance().getStation().getStationID()), Duration.ofSeconds(5)));

        AppDriver.tap(map.findViewById(R.id.has_query_stations));
        // getNextStartedActivity takes the intent off the queue, so the later read sees only the
        // start caused by the navigation row.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GatewayCabinetModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Pump House", ((StationBean) next.getSerializableExtra("StationBean")).getStationName());

        // Navigation: no map app is installed, so the first choice opens its market page.
        AppDriver.tap(map.findViewById(R.id.open_bt));
        Dialog choices = AppDriver.showingDialog();
        ListView list = choices.findViewById(R.id.station_list);
        assertEquals(4, list.getAdapter().getCount());
        // the sheet's rows are drawn before the tap, as the window shows them
        app.frames(choices.getWindow().getDecorView());
        assertTrue(AppDriver.dialogText().contains(context.getString(R.string.interrogation)));
        AppDriver.tapItem(list, 0);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no map app installed, the first row starts a market intent for that app's page.
        assertEquals(Uri.parse("market://details?id=com.baidu.BaiduMap"), next.getData());

        AppDriver.tap(map.findViewById(R.id.bottom_home_layout));
        assertEquals(HomeListActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Home is started again and the map finishes, just as Home finished when the map opened.
        assertTrue(map.isFinishing());
    }
}
