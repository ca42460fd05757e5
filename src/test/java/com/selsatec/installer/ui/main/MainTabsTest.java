/*
 * Drives the installer app's main screens under Robolectric against the BackendServer that
 * OperationSession starts, logged in as "installer" with station P010101 chosen before each test
 * and shut down after. Each test starts an activity through AppDriver, taps and types on it,
 * follows the activities it opens, and then checks either the text on screen or the backend's JSON
 * state (users, links, projects, stations). Replies arrive asynchronously, so checks poll with
 * waitFor and a timeout instead of asserting at once. Taps must come in order, because each screen
 * is reached from the one before it.
 */
package com.selsatec.installer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.ui.MainStationListActivity;
import com.selsatec.installer.ui.operation.OperationSession;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.ui.user.ProjectPropertyActivity;
import com.selsatec.installer.ui.user.StationPropertyActivity;
import com.selsatec.installer.ui.user.manager.AccountActivity;
import com.selsatec.installer.ui.user.manager.AccountGroupActivity;
import com.selsatec.installer.ui.user.manager.SearchActivity;
import com.jm.swipe_lib.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Sub-accounts (MainActivity tab 0: 7004 list, 7005/7006 with a station's authority set, 7024 search, 7003 create with the password
 * match check, after which the new account logs in with that password), the project tab (7008) and the
 * project and station forms, and MainStationListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Built afresh in up() and closed in down(), so what one test writes to the backend, such as
     * the operator2 account, never reaches another test.
     */
    private OperationSession session;

    @Before
    public void up() {
        session = OperationSession.standard();
    }

    @After
    public void down() {
        session.close();
    }

    /**
     * Walks the backend's "users" array looking for an exact userId match and calls state() on
     * every call, so it can be polled inside waitFor while the app is still creating the account.
     */
    private boolean userExists(String id) {
        for (JsonElement u : session.server.state().getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("userId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Taps a row of the account screen, types the value on the edit screen and comes back. */
    private void edit(ActivityController<AccountActivity> account, int row, String value) {
        AppDriver.tap(account.get().findViewById(row));
        // follow() opens the activity the tap started, and the instanceof check makes sure the row
        // led to the edit screen rather than somewhere else.
        Activity mod = app.follow();
        assertTrue(mod instanceof DataModificationActivity);
        AppDriver.type(mod.findViewById(R.id.et_edittext_activity_content_obtained), value);
        AppDriver.tap(mod.findViewById(R.id.rl_right_btn_volume_common_title_bar));
        // The idle lets the save on the edit screen finish; pause() and resume() on the kept
        // controller then act as the return to the account screen, and the second idle lets that
        // screen refresh its rows.
        app.idle(Duration.ofMillis(100));
        account.pause().resume();
        app.idle(Duration.ofMillis(100));
    }

    @Test
    public void userTabListsSubAccountsAndSearchFindsThem() {
        Activity main = app.start(MainActivity.class, new Intent(context, MainActivity.class));
        // The list (7004) holds the installer's sub-account under the search header.
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.user_listview)).getRefreshableView();
        // A count of 2 is the search header at position 0 plus one sub-account, which is why the
        // account row is read as child 1.
        assertTrue(app.waitFor(() -> list.getAdapter().getCount() == 2, Duration.ofSeconds(5)));
        View row = list.getChildAt(1);
        assertTrue(AppDriver.texts(row).toString(), AppDriver.texts(row).contains("Visitor"));
        // A left swipe shows the row's actions; the first opens the account's group projects (7005).
        ((SwipeLayout) row.findViewById(R.id.sl_view)).open();
        // Opening the swipe only changes its state, so frames are run on the window to lay out the
        // revealed action buttons before one of them is tapped.
        app.frames(main.getWindow().getDecorView());
        AppDriver.tap(row.findViewById(R.id.first));
        // Reads which activity the tap asked for before follow() opens it, so a wrong target fails
        // here with a clear class-name mismatch.
        Intent groups = AppDriver.nextStarted();
        assertEquals(AccountGroupActivity.class.getName(), groups.getComponent().getClassName());
        Activity group = app.follow();
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Demo Group"), Duration.ofSeconds(5)));
        // The group's row lists the projects of the group that the account sees (from the 7005 reply).
        AppDriver.tap((View) AppDriver.findText(group.getWindow().getDecorView(), "Demo Group").getParent().getParent());
        Activity projects = app.follow();
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Science Park"), Duration.ofSeconds(5)));
        // A project's row lists its stations by name (7006).
        AppDriver.tap((View) AppDriver.findText(projects.getWindow().getDecorView(), "Science Park").getParent().getParent());
        Activity stations = app.follow();
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Substation A"), Duration.ofSeconds(5)));
        // A station's authority is set for this account on that station (7003 sub-type 24).
        View stationB = (View) AppDriver.findText(stations.getWindow().getDecorView(), "Substation B").getParent().getParent();
        AppDriver.tap(stationB.findViewById(R.id.tv_auth));
        app.idle(Duration.ofMillis(100));
        // Tapping tv_auth opens a dialog, and the option labelled with str_project_delete is the
        // one this flow picks.
        AppDriver.tap(AppDriver.findText(AppDriver.showingDialog().getWindow().getDecorView(), context.getString(R.string.str_project_delete)));
        // The check matches the exact JSON text of the link, so the key order userId, id, auth and
        // the value 1 must all match what the backend stores.
        assertTrue(app.waitFor(() -> session.server.state().getAsJsonArray("links").toString()
                .contains("{\"userId\":\"demo_visitor\",\"id\":\"P010102\",\"auth\":1}"), Duration.ofSeconds(5)));
        // The row's own text changes to the yg string only after the reply is handled, so this is
        // checked after the backend state.
        assertTrue(app.waitFor(() -> AppDriver.texts(stationB).contains(context.getString(R.string.yg)), Duration.ofSeconds(5)));
        stations.finish();
        projects.finish();
        // Stations and projects are finished directly, while the group screen goes through its own
        // back button, which must finish it at once.
        AppDriver.tap(group.findViewById(R.id.rl_back));
        assertTrue(group.isFinishing());
        // Back on the tab, the search header opens the search screen.
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.search_layout));
        Activity search = app.follow();
        assertTrue(search instanceof SearchActivity);
        android.widget.ListView found = ((com.handmark.pulltorefresh.library.PullToRefreshListView) search.findViewById(R.id.list_view)).getRefreshableView();
        View bar = found.getChildAt(0);
        AppDriver.tap(bar.findViewById(R.id.text_view3));
        // An empty search box is refused with the input_nothing toast.
        assertEquals(context.getString(R.string.input_nothing), AppDriver.lastToast());
        // Searching (7024) finds the sub-account.
        AppDriver.type(bar.findViewById(R.id.search_input), "demo_visitor");
        AppDriver.tap(bar.findViewById(R.id.text_view3));
        // Again 2 rows means the search bar plus one result, and the idle lets child 1 be laid out
        // before its texts are read.
        assertTrue(app.waitFor(() -> found.getAdapter().getCount() == 2, Duration.ofSeconds(5)));
        app.idle(Duration.ofMillis(100));
        assertTrue(AppDriver.texts(found.getChildAt(1)).contains("Visitor"));
    }

    @Test
    public void newAccountNeedsMatchingPasswords() {
        Activity main = app.start(MainActivity.class, new Intent(context, MainActivity.class));
        AppDriver.tap(main.findViewById(R.id.create_layout));
        Intent create = AppDriver.nextStarted();
        assertEquals(AccountActivity.class.getName(), create.getComponent().getClassName());
        // Started by hand (not follow()) so the test keeps its controller to resume it after each edit screen.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, create).setup();
        edit(account, R.id.rl_pet_name, "Operator Two");
        edit(account, R.id.rl_user_id, "operator2");
        edit(account, R.id.rl_user_password, "abc123");
        // The confirmation is typed as "abc124" on purpose, one character off from "abc123", so
        // that the save runs into the mismatch check.
        edit(account, R.id.rl_confirm_password, "abc124");
        // The nickname showing on the form proves the edits were carried back to the account
        // screen.
        assertTrue(AppDriver.texts(account.get().getWindow().getDecorView()).contains("Operator Two"));
        // Passwords that differ are refused before anything is sent.
        AppDriver.tap(account.get().findViewById(R.id.tv_save));
        assertEquals(context.getString(R.string.different_gesture_password_enter_again), AppDriver.lastToast());
        assertTrue(!userExists("operator2"));
        // Retyping the confirmation as "abc123" makes both passwords match, so the next save goes
        // through.
        edit(account, R.id.rl_confirm_password, "abc123");
        AppDriver.tap(account.get().findViewById(R.id.tv_save));
        // 7003 sub-type 1 creates the account on the backend.
        assertTrue(app.waitFor(() -> userExists("operator2"), Duration.ofSeconds(5)));
        String success = context.getString(R.string.toast_operation_show_success);
        assertTrue(AppDriver.lastToast(), app.waitFor(() -> success.equals(AppDriver.lastToast()), Duration.ofSeconds(5)));
        // The new account logs in with the password typed for it.
        assertTrue(com.selsatec.installer.ui.user.Login.as(app, "operator2", "abc123") instanceof com.selsatec.installer.ui.user.manager.HomeListActivity);
    }

    @Test
    public void projectTabListsTheProjects() {
        Activity main = app.start(MainActivity.class, new Intent(context, MainActivity.class));
        // touch() on second_button switches MainActivity to the project tab.
        AppDriver.touch(main.findViewById(R.id.second_button));
        // The project tab lists the installer's group and projects (7008).
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("Science Park"), Duration.ofSeconds(5)));
        assertTrue(app.screen().contains("Demo Group"));
        assertTrue(app.screen().contains("Harbour Works"));
        // A project row's edit action opens the project with its address (7008).
        SwipeLayout row = (SwipeLayout) AppDriver.findText(main.getWindow().getDecorView(), "Science Park").getParent().getParent().getParent();
        row.open();
        app.frames(main.getWindow().getDecorView());
        AppDriver.tap(row.findViewById(R.id.item_project_operator_view_change));
        app.follow();
        // The address is not in the list row, so seeing it proves the opened project screen
        // fetched its own details.
        assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("1 Science Park Road"), Duration.ofSeconds(5)));
    }

    @Test
    public void projectPropertiesCheckTheFormAndSaveTheName() {
        // "Add a leaf project", as the tabs' menu handler (handlePopup, which no popup calls) builds it:
        // the name and the area are required.
        Intent add = new Intent(context, ProjectPropertyActivity.class).putExtra("FunctionType", 11)
                .putExtra("ProjectBean", new ProjectBean("", "", "")).putExtra("isMainActivity", true);
        Activity create = app.start(ProjectPropertyActivity.class, add);
        // The progress dialog must close before the form is used, otherwise the taps would land
        // while it is still showing.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        AppDriver.tap(create.findViewById(R.id.project_add));
        // Validation runs in order: with no name the enter_project_name toast appears, and once
        // "Depot" is typed the missing area gives select_administrative_area.
        assertEquals(context.getString(R.string.enter_project_name), AppDriver.lastToast());
        AppDriver.type(create.findViewById(R.id.project_name), "Depot");
        AppDriver.tap(create.findViewById(R.id.project_add));
        assertEquals(context.getString(R.string.select_administrative_area), AppDriver.lastToast());
        // Editing a project renames it on the backend (1028 sub-type 102).
        Intent edit = new Intent(context, ProjectPropertyActivity.class).putExtra("FunctionType", 10)
                .putExtra("ProjectBean", new ProjectBean("G01", "P0101", "Science Park"));
        Activity p = app.start(ProjectPropertyActivity.class, edit);
        // The form is filled in from the project list (its progress dialog closes then).
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        AppDriver.type(p.findViewById(R.id.project_name), "Science Park East");
        AppDriver.tap(p.findViewById(R.id.project_add));
        // Finishing only after the reply is the sign that the save round trip is done, so the
        // backend is read afterwards.
        assertTrue(app.waitFor(p::isFinishing, Duration.ofSeconds(5)));
        // Stays "" if no project with id P0101 exists, which then fails the assertion below.
        String name = "";
        for (JsonElement e : session.server.state().getAsJsonArray("projects")) {
            if ("P0101".equals(e.getAsJsonObject().get("projectId").getAsString())) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        assertEquals("Science Park East", name);
    }

    @Test
    public void stationPropertiesStoreTheTypedPosition() {
        // A new station in the legacy station form (FunctionType 7, a station with no id, as handlePopup
        // builds it; no popup calls it): the save takes the project's first free id (1019), and the typed
        // latitude and longitude and the chosen electricity type are stored as such (1028 sub-type 103).
        StationBean blank = new StationBean();
        // An empty station id is what marks the form as creating a station instead of editing one.
        blank.setStationID("");
        Intent create = new Intent(context, StationPropertyActivity.class).putExtra("FunctionType", 7)
                .putExtra("ProjectBean", new ProjectBean("G01", "P0101", "Science Park"))
                .putExtra("StationBean", blank);
        Activity a = app.start(StationPropertyActivity.class, create);
        AppDriver.type(a.findViewById(R.id.stationName), "Depot station");
        AppDriver.type(a.findViewById(R.id.latitude), "22.48");
        AppDriver.type(a.findViewById(R.id.longitude), "113.88");
        // The electricity type chosen in its popup is saved as its code (ProjectHelper.getTypeCode).
        AppDriver.choose(a.findViewById(R.id.stationElectricType), context.getString(R.string.selling_point));
        AppDriver.tap(a.findViewById(R.id.save_btn));
        assertTrue(app.waitFor(a::isFinishing, Duration.ofSeconds(5)));
        JsonObject station = null;
        for (JsonElement e : session.server.state().getAsJsonArray("stations")) {
            // P010103 is the id expected for the new station, following the seed stations P010101
            // and P010102 of project P0101.
            if ("P010103".equals(e.getAsJsonObject().get("stationId").getAsString())) {
                station = e.getAsJsonObject();
            }
        }
        // A tolerance of 0.001 allows for the typed text being stored as a floating-point number.
        assertEquals(22.48, station.get("lat").getAsDouble(), 0.001);
        assertEquals(113.88, station.get("lng").getAsDouble(), 0.001);
        // The selling_point choice must reach the backend as trade code 2.
        assertEquals(2, station.get("trade").getAsInt());
    }

    @Test
    public void mainStationListOpensAndGoesBack() {
        Activity a = app.start(MainStationListActivity.class, new Intent(context, MainStationListActivity.class));
        // left_button is the back button, and it must finish the screen at once.
        AppDriver.tap(a.findViewById(R.id.left_button));
        assertTrue(a.isFinishing());
    }
}
