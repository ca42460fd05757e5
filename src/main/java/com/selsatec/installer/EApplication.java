/*
 * Holds process-wide app state in the single Application object: onCreate stores it for the static
 * accessors and builds the greenDAO helper for installer.db. Screens add and remove themselves in
 * two registration lists, the last plain entry being the current screen, and finishAllActivities
 * finishes and empties both. The other fields are flags and strings that callers set and read
 * through plain accessors. Only setAppState(false) does more than store a value: it calls into the
 * Connection singleton.
 */
package com.selsatec.installer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.mina.Connection;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application class named in the manifest. It keeps the single instance that the rest of the
 * app reaches through getInstance (and its aliases), the stack of open screens, the greenDAO
 * database helper, and the state of a running update download.
 */
public class EApplication extends Application {
    /** Name of the greenDAO database file. */
    private static final String DATABASE_NAME = "installer.db";

    /**
     * Assigned only in onCreate, so every static accessor returns null when called before the
     * Application has been created.
     */
    private static EApplication instance;

    /** Baidu Mobstat statistics are off: the app sends no usage data. */
    private static boolean statisticsEnabled = false;

    /**
     * Kept in registration order. getCurrentActivity reads the last entry, so a screen that never
     * calls removeActivity stays current after it closes.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Never read by getCurrentActivity; finishAllActivities finishes these before the plain list.
     */
    private final List<FragmentActivity> attachedActivities = new ArrayList<>();
    private DatabaseOpenHelper databaseOpenHelper;
    private boolean appState;
    private String downloadUrl;
    private boolean downloadEnabled;
    private boolean downloading;
    private boolean updating;
    private String apkPath;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only the helper is built here; the database file is opened when the helper is first
        // asked for it.
        this.databaseOpenHelper = new DaoMaster.DevOpenHelper(this, DATABASE_NAME, null);
    }

    public static EApplication getInstance() {
        return instance;
    }

    public static EApplication getApp() {
        return instance;
    }

    public static EApplication g() {
        return instance;
    }

    public static EApplication getAppContext() {
        return instance;
    }

    public static EApplication getContext() {
        return instance;
    }

    public static boolean isStatisticsEnabled() {
        return statisticsEnabled;
    }

    public static boolean isStatEnabled() {
        return statisticsEnabled;
    }

    public DatabaseOpenHelper getDatabaseOpenHelper() {
        return this.databaseOpenHelper;
    }

    public DatabaseOpenHelper getDatabaseHelper() {
        return this.databaseOpenHelper;
    }

    public NotificationManager getNotificationManager() {
        // Fetched from the system on every call rather than cached in a field.
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked: a screen added twice has two entries, and one removeActivity
        // call drops only the first of them.
        this.activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        this.activities.remove(activity);
    }

    public void addAttachedActivity(FragmentActivity activity) {
        this.attachedActivities.add(activity);
    }

    public void removeAttachedActivity(FragmentActivity activity) {
        this.attachedActivities.remove(activity);
    }

    /** The screen opened last that is still open, or null. */
    public Activity getCurrentActivity() {
        // E.g. after adding A then B this returns B; once B is removed it returns A, and an empty
        // list gives null.
        return this.activities.isEmpty() ? null : this.activities.get(this.activities.size() - 1);
    }

    /** Finishes every open screen, attached ones included. */
    public void finishAllActivities() {
        // Both loops run over copies, so removeActivity or removeAttachedActivity being called
        // while they run cannot break the iteration; the clears afterwards empty the lists either
        // way.
        for (FragmentActivity activity : new ArrayList<>(this.attachedActivities)) {
            activity.finish();
        }
        for (Activity activity : new ArrayList<>(this.activities)) {
            activity.finish();
        }
        this.attachedActivities.clear();
        this.activities.clear();
    }

    /** Leaves the app: every screen is finished and the app state is cleared. */
    public void exitApp() {
        finishAllActivities();
        this.appState = false;
    }

    /** Clears the app and update state kept here. */
    public void reset() {
        this.appState = false;
        this.downloadEnabled = false;
        this.downloading = false;
        this.updating = false;
    }

    /**
     * false asks for a fresh start (BaseActivity.clearAppState, e.g. after a new server address is
     * saved): the live connection is closed, so the next request connects to the saved address.
     */
    public void setAppState(boolean appState) {
        this.appState = appState;
        if (!appState) {
            // Only false reaches the Connection call; true just stores the flag.
            Connection.getInstance().isReceiveOk();
        }
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public boolean isDownloadEnabled() {
        return this.downloadEnabled;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isUpdating() {
        return this.updating;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getApkPath() {
        return this.apkPath;
    }
}
