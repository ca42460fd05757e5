/*
 * Creates a gateway from the workspace, then renames it, changes its type and deregisters it from
 * its edit screen. Each step is checked against the backend's gateways rows, read through
 * ws.stored and type(). Steps wait on one another: the rename's progress dialog must close before
 * the type popup is used, and the type-change dialog is dismissed before the header menu is
 * opened, so that each showingDialog call sees the intended dialog.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A gateway is created from the workspace's "+" (2043; confirm enabled once a name and a number are given), shows in the workspace, is renamed and given another type (1201) and deregistered (2044) from its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class GatewayConfigureActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    @After
    public void stop() {
        ws.stop();
    }

    /** The type the backend keeps for this gateway. */
    private int type(String logicNo) {
        for (com.google.gson.JsonElement e : ws.server.state().getAsJsonArray("gateways")) {
            if (e.getAsJsonObject().get("logicNo").getAsString().equals(logicNo)) {
                return e.getAsJsonObject().get("type").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void createThenDeregisterAGateway() {
        Activity workspace = ws.openWorkspace(app);
        // The gateway header is the first header of the list: its "+" opens a new gateway.
        AppDriver.tap(workspace.findViewById(R.id.linear_layout_action));
        Activity create = app.follow();
        assertTrue(create instanceof GatewayConfigureActivity);
        // Confirm is enabled only once the name and the number are given.
        assertFalse(create.findViewById(R.id.confirm_button).isEnabled());
        Workspace.type(app, create, R.id.sub_name_layout, "Roof gateway");
        assertFalse(create.findViewById(R.id.confirm_button).isEnabled());
        Workspace.type(app, create, R.id.sub_product_layout, "7");
        AppDriver.tap(create.findViewById(R.id.confirm_button));
        // A one-digit number becomes "W" + station id + 3 digits.
        assertTrue(app.waitFor(() -> ws.stored("gateways", "logicNo", "WP010101007"), Duration.ofSeconds(5)));
        assertTrue(ws.stored("gateways", "name", "Roof gateway"));
        assertTrue(app.waitFor(() -> Workspace.shown(workspace).contains("Roof gateway"), Duration.ofSeconds(5)));

        // Its edit screen renames it at once (1201) and deregisters it.
        View row = Workspace.rowWith(workspace.getWindow().getDecorView(), R.id.swipe_gateway, "Roof gateway");
        Workspace.swipeOpen(row, app);
        AppDriver.tap(row.findViewById(R.id.btn_edit_gateway));
        Activity edit = app.follow();
        assertTrue(Workspace.shown(edit), Workspace.shown(edit).contains("编辑网关"));
        // No confirm is tapped: the name change is sent as it is typed, and the stored name is
        // polled for.
        Workspace.type(app, edit, R.id.sub_name_layout, "Roof gateway 2");
        assertTrue(app.waitFor(() -> ws.stored("gateways", "name", "Roof gateway 2"), Duration.ofSeconds(5)));
        // The rename's reply is handled (its progress closed) before the type is changed.
        app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5));
        // The type chosen in its popup is stored (1201) and shown.
        AppDriver.choose(edit.findViewById(R.id.sub_elec_layout), "智能网关-4");
        // The chosen name is stored as type 1, and the value is polled until the request lands.
        assertTrue(app.waitFor(() -> type("WP010101007") == 1, Duration.ofSeconds(5)));
        assertTrue(Workspace.shown(edit), Workspace.shown(edit).contains("智能网关-4"));
        // The dialog that follows the type change is awaited and dismissed, so that the header
        // tap's menu is the next dialog found.
        app.waitFor(() -> AppDriver.showingDialog() != null, Duration.ofSeconds(3));
        AppDriver.showingDialog().dismiss();
        AppDriver.tap(edit.findViewById(R.id.header_alert_layout));
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() != null
                && AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()).contains("注销网关"), Duration.ofSeconds(5)));
        Dialog menu = AppDriver.showingDialog();
        // button3 is tapped as the deregister entry whose text was checked just above.
        AppDriver.tap(menu.findViewById(R.id.button3));
        assertTrue(app.waitFor(() -> !ws.stored("gateways", "logicNo", "WP010101007"), Duration.ofSeconds(5)));
        // The renamed gateway is gone too, so the deregistration removed the whole row.
        assertFalse(ws.stored("gateways", "name", "Roof gateway 2"));
    }
}
