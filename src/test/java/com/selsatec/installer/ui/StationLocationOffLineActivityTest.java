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
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;
import com.selsatec.installer.ui.echart.EchartView;
import com.selsatec.installer.ui.user.configure.GatewayCabinetModuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import mivania.libdialog.dialog.util.MD5Util;
import standin.BackendServer;

/**
 * J32: the station map loads the user's stations (1400), a tap on a station in the map page
 * selects it, the tip opens its workspace, and the navigation choices hand off to a map app or
 * its market page.
 */
@RunWith(RobolectricTestRunner.class)
public class StationLocationOffLineActivityTest {
    private final AppDriver app = new AppDriver();
    private final BackendServer server = BackendServer.start(0, 0);
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }

    private void login() {
        AppDriver.useBackend(server);
        UserSession s = UserSession.getInstance();
        s.setUserName("installer");
        s.setPassword(MD5Util.getMessageDigest("123456".getBytes()));
        ConnectionService service = new ConnectionService();
        Observable.<Integer>create(e -> service.submitRecord(context, e, 4001, "127.0.0.1", String.valueOf(server.tcpPort()), 1, s, true))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        String json = "{\"userId\":\"installer\",\"md5\":\"" + s.getPassword() + "\",\"type\":12,\"auth\":0}";
        Observable.<Object>create(e -> service.reportItem(context, e, 1200, 1, s, json)).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void aStationTappedOnTheMapOpensItsWorkspaceAndNavigation() {
        login();
        StationSession.getInstance().clearStation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        StationLocationOffLineActivity map = (StationLocationOffLineActivity) app.start(StationLocationOffLineActivity.class,
                new Intent(context, StationLocationOffLineActivity.class));

        // Locating has loaded the user's stations (the first one with a position is the default);
        // the map page reports a tap on another one.
        assertTrue(app.waitFor(() -> map.stations != null && !map.stations.isEmpty(), Duration.ofSeconds(5)));
        EchartView chart = map.findViewById(R.id.mivania_geo_chart);
        String tapped = "{\"name\":\"Substation B\",\"mStationId\":\"P010102\",\"value\":[113.9501,22.5388]}";
        shadowOf(chart).getWebChromeClient().onJsPrompt(chart, "file:///android_asset/station_map.html",
                "js://china-map?arg2=" + Uri.encode(tapped), "", null);
        assertTrue(app.waitFor(() -> StationSession.getInstance().getStation() != null
                && "P010102".equals(StationSession.getInstance().getStation().getStationID()), Duration.ofSeconds(5)));

        AppDriver.tap(map.findViewById(R.id.has_query_stations));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GatewayCabinetModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Substation B", ((StationBean) next.getSerializableExtra("StationBean")).getStationName());

        // Navigation: no map app is installed, so the first choice opens its market page.
        AppDriver.tap(map.findViewById(R.id.open_bt));
        Dialog choices = AppDriver.showingDialog();
        ListView list = choices.findViewById(R.id.station_list);
        assertEquals(4, list.getAdapter().getCount());
        AppDriver.tapItem(list, 0);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.baidu.BaiduMap"), next.getData());
    }
}
