/*
 * Drives the cabinet create and edit screens end to end under Robolectric and checks both the
 * screen and the backend's stored cabinet rows. Each test opens the workspace through ws and taps
 * the add action on the cabinet header. It types the fields, waits on the screen or on ws.stored,
 * and follows each started screen through app. The AppDriver and Workspace fields are new for
 * every test, so no screen or backend state carries over between tests. stop always ends the
 * backend after a test.
 */
package com.selsatec.installer.ui.user.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import java.util.ArrayList;
import java.util.List;

/**
 * A cabinet ("归属") is created from the workspace's cabinet "+" (1295), a sign already used
 * on the gateway is refused, and the new cabinet is deregistered from its edit screen (1296).
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetConfigActivityTest {
    private final AppDriver app = new AppDriver();
    private final Workspace ws = new Workspace();

    /**
     * Runs after every test, including failed ones, so the backend held by ws never outlives its
     * test.
     */
    @After
    public void stop() {
        ws.stop();
    }

    /**
     * A depth-first walk that adds matching views in tree order, a parent before its children. The
     * list order is therefore the order the headers appear in, which openCreate relies on. isShown
     * also checks ancestors, so views under a hidden parent are walked but never added.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /**
     * Finds the row of type R.id.rl that shows this label, anywhere in the screen's decor view.
     */
    private View row(Activity a, String label) {
        return Workspace.rowWith(a.getWindow().getDecorView(), R.id.rl, label);
    }

    /** Opens the type row's popup, taps the named choice and confirms it. */
    private void chooseType(Activity a, String name) {
        AppDriver.choose(row(a, "归属类型"), name);
    }

    /** Opens a new cabinet from the workspace's cabinet header (the second header) "+". */
    private Activity openCreate(Activity workspace) {
        // Index 1 is the second shown add action in tree order, which is the cabinet header. This
        // step needs at least two shown headers.
        List<View> plus = new ArrayList<>();
        collect(workspace.getWindow().getDecorView(), R.id.linear_layout_action, plus);
        AppDriver.tap(plus.get(1));
        Activity create = app.follow();
        // Waiting for the gateway's id makes sure the screen has loaded its gateway data before
        // any field is typed. The result of this wait is not asserted.
        assertTrue(Workspace.shown(create), Workspace.shown(create).contains("创建设备归属"));
        app.waitFor(() -> Workspace.shown(create).contains("GW0001"), Duration.ofSeconds(5));
        return create;
    }

    @Test
    public void createThenDeregisterACabinet() {
        Activity workspace = ws.openWorkspace(app);
        Activity create = openCreate(workspace);

        Workspace.type(app, row(create, "名称"), "Outgoing cabinet");
        Workspace.type(app, row(create, "归属编号(1-99)"), "2");
        // The seed cabinet of this gateway already uses sign "A".
        Workspace.type(app, row(create, "归属标识"), "A");
        // The duplicate-sign dialog is polled for, because the check runs after typing. It is
        // dismissed so that later showingDialog calls do not find it again.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() != null
                && AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()).contains("该归属标识已存在!"), Duration.ofSeconds(5)));
        AppDriver.showingDialog().dismiss();
        Workspace.type(app, row(create, "归属标识"), "B");
        // Seeing "B" on screen shows that the second sign was accepted without a dialog.
        assertTrue(app.waitFor(() -> Workspace.shown(create).contains("B"), Duration.ofSeconds(5)));
        // The type popup's choice is kept as its code and shown again by its name.
        String terminal = create.getString(R.string.smart_terminal);
        chooseType(create, terminal);
        assertTrue(Workspace.shown(create), Workspace.shown(create).contains(terminal));
        // Address 5 of the gateway's COM-1 (3 and 4 belong to the seed cabinet) goes to the new cabinet.
        AppDriver.tap(Workspace.rowWith(create.getWindow().getDecorView(), R.id.tv_address, "5"));
        AppDriver.tap(create.findViewById(R.id.button_create));
        // The create request completes asynchronously, so the name is polled first. The other
        // columns are then read once.
        assertTrue(app.waitFor(() -> ws.stored("cabinets", "name", "Outgoing cabinet"), Duration.ofSeconds(5)));
        assertTrue(ws.stored("cabinets", "mark", "B"));
        assertTrue(ws.stored("cabinets", "type", "2"));
        // COM-1 with address 5 is stored as "1=5;".
        assertTrue(ws.stored("cabinets", "mdlStr", "1=5;"));
        // The screen closes itself after the success message, and the workspace lists the new cabinet.
        assertTrue(app.screen(), app.waitFor(create::isFinishing, Duration.ofSeconds(5)));
        // The finished create screen is cleared from the driver before the workspace list is
        // checked.
        app.closeFinished();
        assertTrue(Workspace.shown(workspace), app.waitFor(() -> Workspace.shown(workspace).contains("Outgoing cabinet"), Duration.ofSeconds(5)));

        // Its edit screen deregisters it.
        View cabinetRow = Workspace.rowWith(workspace.getWindow().getDecorView(), R.id.swipe_layout_3, "Outgoing cabinet");
        // Swiping the row open reveals its ok_view action, which opens the edit screen for that
        // cabinet.
        Workspace.swipeOpen(cabinetRow, app);
        AppDriver.tap(cabinetRow.findViewById(R.id.ok_view));
        Activity edit = app.follow();
        assertTrue(Workspace.shown(edit), Workspace.shown(edit).contains("编辑设备归属"));
        // The type saved as a code must come back under its name on the edit screen, which checks
        // both directions of the mapping.
        assertTrue(Workspace.shown(edit), app.waitFor(() -> Workspace.shown(edit).contains(terminal), Duration.ofSeconds(5)));
        AppDriver.tap(edit.findViewById(R.id.rl_top_right));
        Dialog menu = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(menu.getWindow().getDecorView()).contains("注销归属"));
        // button3 is tapped as the deregister entry whose text was checked just above.
        AppDriver.tap(menu.findViewById(R.id.button3));
        assertTrue(app.waitFor(() -> !ws.stored("cabinets", "name", "Outgoing cabinet"), Duration.ofSeconds(5)));
        // The seed cabinet is still stored, so only the new cabinet was removed.
        assertTrue(ws.stored("cabinets", "name", "Incoming cabinet"));
    }

    @Test
    public void aSignIsFreeWhileTheGatewaysOtherCabinetHasNone() {
        // Clears the seed cabinet's mark on the server before the screen loads. A gateway cabinet
        // with an empty mark must then not make a new sign count as taken.
        ws.server.setCabinet("Incoming cabinet", "mark", "");
        Activity create = openCreate(ws.openWorkspace(app));
        Workspace.type(app, row(create, "归属标识"), "B");
        assertTrue(app.waitFor(() -> Workspace.shown(create).contains("B"), Duration.ofSeconds(5)));
        // The dialog's text is the failure message, so an unexpected dialog shows what it said.
        assertNull(AppDriver.dialogText(), AppDriver.showingDialog());
    }
}
