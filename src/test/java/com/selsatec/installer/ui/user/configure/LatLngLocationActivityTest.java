/*
 * Starts the map point picker directly with an explicit Intent. A search for an unknown address
 * must be refused, and a known address must produce coordinates that are handed back through
 * StationHandlers' warn handler. The location preference and the permissions are set before the
 * screen starts, so it reads them on creation. The handler is registered first as well, so the
 * confirm step finds a receiver. dump lists every dialog ever shown, to check the final message
 * and that the progress dialog is still up.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.push.StationHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Picking a point on the map (Baidu stand-in). Nothing in the app starts this screen, so it
 * is started with the Intent Android would build; the point goes to the screen registered as
 * StationHandlers' warn handler (the station or gateway editor).
 */
@RunWith(RobolectricTestRunner.class)
public class LatLngLocationActivityTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void searchedAddressIsHandedBackAndAnUnknownOneRefused() {
        // Both permissions are granted before the screen starts, so no permission request
        // interrupts it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Where the device is: the Baidu location stand-in reads the fix from this setting.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", 0).edit()
                .putString("location", "39.9042,116.4074,北京市").commit();
        AtomicReference<DataRowBean> picked = new AtomicReference<>();
        // Captures the model passed on confirm. The cast to DataRowBean holds for what this screen
        // hands back.
        StationHandlers.setWarnHandler(new com.selsatec.installer.adapter.ItemEventListener() {
            @Override
            public <T> void onItemEvent(int action, int position, T model) {
                picked.set((DataRowBean) model);
            }
        });
        Activity screen = app.start(LatLngLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), LatLngLocationActivity.class));
        EditText address = screen.findViewById(R.id.address_edit);

        // An unknown address raises the search-failure dialog, which is dismissed before the next
        // search.
        AppDriver.type(address, "Atlantis");
        app.idle(Duration.ofMillis(200));
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("搜索内容失败!请输入新的地址试试!"));
        AppDriver.showingDialog().dismiss();

        AppDriver.type(address, "天安门");
        app.idle(Duration.ofMillis(200));
        TextView coordinates = screen.findViewById(R.id.title_view);
        // Longitude is shown first and latitude on the next line, each with six decimals.
        assertEquals("经度:116.403875;\n纬度:39.915156", coordinates.getText().toString());

        AppDriver.tap(screen.findViewById(R.id.header_alert_layout));
        app.idle(Duration.ofMillis(100));
        LatLngLocationActivity map = (LatLngLocationActivity) screen;
        // If nothing was handed back, the message shows the screen's target coordinates and the
        // current screen.
        assertNotNull(map.targetLat + "," + map.targetLng + " " + app.screen(), picked.get());
        // dValueA carries the longitude and dValueB the latitude, each compared within 1e-6.
        assertEquals(116.403875, picked.get().getdValueA(), 1e-6);
        assertEquals(39.915156, picked.get().getdValueB(), 1e-6);
        // The page closes after a delay, with its progress dialog over the message.
        assertTrue(dump(), dump().contains("true [经纬度, 保存数据成功!"));
    }

    /** Every dialog shown so far: whether it is still showing, and its texts. */
    private static String dump() {
        // getShownDialogs also returns dismissed dialogs, so isShowing is printed to tell the live
        // ones from the closed ones.
        StringBuilder sb = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            sb.append(d.getClass().getSimpleName()).append(' ').append(d.isShowing()).append(' ')
                    .append(AppDriver.texts(d.getWindow().getDecorView())).append('\n');
        }
        return sb.toString();
    }
}
