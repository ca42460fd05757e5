/*
 * Helpers that log in as the installer account against a given BackendServer, wait for Home to
 * list a given text, and then tap their way to a deeper screen. Both paths climb from a found text
 * view up through its parents to the view that carries the action. After each tap they idle
 * briefly, then call app.follow() to get the screen that was started. open returns the screen
 * opened from a station row. accounts goes through Home, a row's editor and its authorise list,
 * and returns the screen opened from that list's row.
 */
package com.selsatec.installer.ui.user.configure;

import android.app.Activity;
import android.view.View;

import com.jm.swipe_lib.SwipeLayout;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.Login;

import java.time.Duration;

/** Reaches the station and account screens from Home, after logging in through the Login screen. */
final class HomeStation {
    private HomeStation() {
    }

    /**
     * The server is installed as AppDriver's backend before logging in, so the Login screen and
     * Home talk to it. The wait ends once Home shows the given text.
     */
    private static Activity home(AppDriver app, standin.BackendServer server, String shown) {
        AppDriver.useBackend(server);
        Activity home = Login.as(app, "installer", "123456");
        View root = home.getWindow().getDecorView();
        app.await("Home lists " + shown, () -> AppDriver.findText(root, shown) != null, Duration.ofSeconds(5));
        return home;
    }

    /** Taps the view with this id in Home's row of the seed station "Substation A" and returns the screen it opens. */
    static Activity open(AppDriver app, standin.BackendServer server, int actionId) {
        return open(app, server, "Substation A", actionId);
    }

    /** The same for the seed station with this name. */
    static Activity open(AppDriver app, standin.BackendServer server, String station, int actionId) {
        Activity home = home(app, server, station);
        View row = AppDriver.findText(home.getWindow().getDecorView(), station);
        // The name is a text view inside the row, so parents are climbed until one of them
        // contains the requested action.
        while (row.findViewById(actionId) == null) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(actionId));
        // A short idle lets the tap start the next screen before follow() takes it.
        app.idle(Duration.ofMillis(100));
        return app.follow();
    }

    /**
     * Opens the accounts of a row of the legacy lists: Home's long-press on the group or project
     * (its editor), the editor's "authorise" row (the list of its projects or stations), then the
     * row's swipe action that opens ProjectAuthAccountActivity.
     */
    static Activity accounts(AppDriver app, standin.BackendServer server, String owner, String row, int actionId) {
        Activity home = home(app, server, owner);
        View v = AppDriver.findText(home.getWindow().getDecorView(), owner);
        // Climbs to the first long-clickable ancestor, which is the row that takes the long-press
        // that opens the editor.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        AppDriver.longPress(v);
        app.idle(Duration.ofMillis(100));
        // follow() is called twice: first for the editor opened by the long-press, then for the
        // list opened from its authorise row.
        AppDriver.tap(app.follow().findViewById(R.id.rl_account_auth_leaf_project));
        app.idle(Duration.ofMillis(100));
        View list = app.follow().getWindow().getDecorView();
        app.await("listed: " + row, () -> AppDriver.findText(list, row) != null, Duration.ofSeconds(5));
        View swipe = AppDriver.findText(list, row);
        // Climbs from the row's text to its SwipeLayout, so that the swipe can be opened directly.
        while (!(swipe instanceof SwipeLayout)) {
            swipe = (View) swipe.getParent();
        }
        // A left swipe on the row ends in open(), which slides its actions in.
        ((SwipeLayout) swipe).open();
        // Runs frames so that the slide-in finishes and the action view can be tapped.
        app.frames(list);
        AppDriver.tap(swipe.findViewById(actionId));
        app.idle(Duration.ofMillis(100));
        return app.follow();
    }
}
