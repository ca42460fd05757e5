/*
 * Holds helpers shared by the configure tests. Each Workspace instance owns one backend started at
 * construction, and the static methods walk view trees to find rows, visible views and texts.
 * openWorkspace and meterRow take a test from Home to a meter's swipe row, type fills one field
 * through the edit screen, and auth and stored read the backend's state. stop must be called after
 * each test to close the connections and the server.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.AppDriver;

import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/**
 * A stand-in backend for the workspace tests; openWorkspace logs in through the Login screen and
 * opens the workspace of the seed station "Substation A" from Home, plus finding and typing on rows.
 */
final class Workspace {
    /**
     * Started when the test class is instantiated, so each test method gets its own server and
     * state.
     */
    final BackendServer server = BackendServer.start(0, 0);
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logs in through the Login screen and taps the station "Substation A" on Home, as a person
     * does: its workspace (GatewayCabinetModuleActivity) opens and lists the gateways and cabinets.
     */
    android.app.Activity openWorkspace(AppDriver app) {
        // The linear_layout_station_action id picks the station row's tap that leads to the
        // workspace.
        android.app.Activity a = HomeStation.open(app, server, com.selsatec.installer.R.id.linear_layout_station_action);
        // Waits up to eight seconds for the cabinet list but does not assert; tests that need the
        // list check it later.
        app.waitFor(() -> shown(a).contains("Incoming cabinet"), java.time.Duration.ofSeconds(8));
        return a;
    }

    /** Taps the cabinet "Incoming cabinet" in the workspace to list its meters, and returns the swipe row of the given meter. */
    static android.view.View meterRow(AppDriver app, android.app.Activity workspace, String meter) {
        android.view.View root = workspace.getWindow().getDecorView();
        // container is the cabinet's row, and tapping it lists the cabinet's meters as
        // swipe_layout_4 rows.
        AppDriver.tap(rowWith(root, com.selsatec.installer.R.id.container, "Incoming cabinet"));
        app.waitFor(() -> rowWith(root, com.selsatec.installer.R.id.swipe_layout_4, meter) != null, java.time.Duration.ofSeconds(5));
        // The row is searched again after the wait, so the result is null when the meter never
        // appeared within five seconds.
        return rowWith(root, com.selsatec.installer.R.id.swipe_layout_4, meter);
    }

    /**
     * Opens a swipe row where a person's drag ends (SwipeLayout.open, without the slide, so a list
     * laid out again meanwhile keeps it open), showing the buttons under it.
     */
    static void swipeOpen(android.view.View row, AppDriver app) {
        ((com.daimajia.swipe.SwipeLayout) row).open(false);
        // The half-second idle lets the list settle with the row open before its buttons are
        // tapped.
        app.idle(java.time.Duration.ofMillis(500));
    }

    /**
     * Types a value into one field the way a person does: taps the field's row on host, writes
     * the text in the DataModificationActivity that opens, and taps its done button.
     */
    static void type(AppDriver app, android.app.Activity host, int rowId, String text) {
        type(app, host.findViewById(rowId), text);
    }

    /** The same for a row view found on screen. */
    static void type(AppDriver app, android.view.View row, String text) {
        // The first idle gives the edit screen time to start; the second gives the done tap time
        // to close it.
        AppDriver.tap(row);
        app.idle(java.time.Duration.ofMillis(100));
        android.app.Activity edit = app.follow();
        AppDriver.type(edit.findViewById(com.selsatec.installer.R.id.et_edittext_activity_content_obtained), text);
        AppDriver.tap(edit.findViewById(com.selsatec.installer.R.id.rl_right_btn_volume_common_title_bar));
        app.idle(java.time.Duration.ofMillis(100));
    }

    /** The texts shown by an activity. */
    static String shown(android.app.Activity a) {
        return String.join("|", AppDriver.texts(a.getWindow().getDecorView()));
    }

    /** Finds the first view with this id whose tree shows the given text. */
    static android.view.View rowWith(android.view.View root, int id, String text) {
        // Checks the view itself before its children, so the outermost match with this id wins.
        // The text must be among the texts under that view.
        if (root.getId() == id && AppDriver.texts(root).contains(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = rowWith(g.getChildAt(i), id, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view with this id that is shown (layouts may also hold a hidden one). */
    static android.view.View visible(android.view.View root, int id) {
        // A view that is not VISIBLE (INVISIBLE or GONE) cuts off its whole subtree, so a VISIBLE
        // child inside a hidden parent is skipped as well.
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = visible(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Takes the Intent of the activity started last (so the next look sees the one after it). */
    static android.content.Intent takeStarted() {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue of started
        // intents. Each call therefore sees the following one, or null once the queue is empty.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the backend holds a row of this table whose key has this value. */
    boolean stored(String table, String key, String value) {
        // Values are compared as strings through getAsString, so a numeric key matches its text
        // form. Rows that lack the key are skipped.
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray(table)) {
            com.google.gson.JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Opens demo_visitor's authority menu on the accounts screen and taps the row that reads the label. */
    static void chooseAuthority(AppDriver app, android.app.Activity accounts, int label) {
        // Waits, without asserting, for any earlier dialog to close, so that showingDialog returns
        // the menu that opens next.
        app.waitFor(() -> AppDriver.showingDialog() == null, java.time.Duration.ofSeconds(5));
        // Only the first visible grant_item_authority_1_tv is tapped, so the menu opens for the
        // top listed account.
        AppDriver.tap(visible(accounts.getWindow().getDecorView(), com.selsatec.installer.R.id.grant_item_authority_1_tv));
        AppDriver.tap(AppDriver.findText(AppDriver.showingDialog().getWindow().getDecorView(), accounts.getString(label)));
    }

    /** The authority the backend links this user with on a group, project or station; -1 when not linked. */
    int auth(String user, String id) {
        // The first link with this user and id decides the result. Tests use a value of 0 or more
        // to mean linked at any authority.
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("links")) {
            com.google.gson.JsonObject l = e.getAsJsonObject();
            if (l.get("userId").getAsString().equals(user) && l.get("id").getAsString().equals(id)) {
                return l.get("auth").getAsInt();
            }
        }
        return -1;
    }

    void stop() {
        com.selsatec.installer.connection.ConnectManager.getInstance().disconnectAll();
        server.stop();
    }
}
