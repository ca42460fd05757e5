package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for SoulPermission (com.qw:soulpermission): checks runtime permissions with
 * ContextCompat and asks Android for the missing ones from the activity in front, through an
 * invisible fragment ({@link SupportPermissionFragment}, or {@link PermissionFragment} for a plain
 * Activity) that receives the answer, then calls the listener
 * with all permissions (all granted) or with the refused ones.
 * <p>
 * It needs the application and the activity in front. {@link #init(Application)} registers for
 * activity lifecycle callbacks; without it the first {@link #getInstance()} initialises itself from
 * the running application and, until an activity resumes, looks up the resumed activity in the
 * framework's activity list.
 */
public final class SoulPermission {

    private static volatile SoulPermission instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<Activity>(null);

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        if (instance == null) {
            synchronized (SoulPermission.class) {
                if (instance == null) {
                    instance = new SoulPermission();
                }
            }
        }
        Application app = currentApplication();
        if (app != null && app != instance.application) {
            // a new application (a fresh process) starts with no activity in front
            instance.application = null;
            instance.topActivity = new WeakReference<Activity>(null);
            instance.attach(app);
        }
        return instance;
    }

    /** Binds the library to the application so it knows which activity is in front. */
    public static void init(Application application) {
        getInstance().attach(application);
    }

    private synchronized void attach(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<Activity>(null);
                }
            }
        });
    }

    /** True when the permission is granted to this app now. */
    public boolean checkPermission(String permission) {
        Context context = application;
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the permissions and asks for the ones not granted yet. The listener gets
     * onAllPermissionOk with every permission when all are (or become) granted, otherwise
     * onPermissionDenied with the refused ones and whether a rationale should be shown for each.
     */
    public void checkAndRequestPermissions(final Permissions permissions, final CheckRequestPermissionsListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkAndRequestPermissions(permissions, listener);
                }
            });
            return;
        }
        final String[] names = permissions.getPermissionsString();
        String[] missing = missingOf(names);
        if (missing.length == 0) {
            Permission[] all = new Permission[names.length];
            for (int i = 0; i < names.length; i++) {
                all[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED, false);
            }
            listener.onAllPermissionOk(all);
            return;
        }
        Activity activity = getTopActivity();
        if (activity == null || activity.isFinishing()) {
            // nobody can be asked: report the missing ones as refused
            Permission[] refused = new Permission[missing.length];
            for (int i = 0; i < missing.length; i++) {
                refused[i] = new Permission(missing[i], PackageManager.PERMISSION_DENIED, false);
            }
            listener.onPermissionDenied(refused);
            return;
        }
        if (activity instanceof FragmentActivity) {
            SupportPermissionFragment.attach((FragmentActivity) activity).requestPermissions(names, missing, listener);
        } else {
            PermissionFragment.attach(activity).requestPermissions(names, missing, listener);
        }
    }

    /**
     * Opens this app's page in the system settings, where permissions can be granted by hand; the
     * callback runs when the user comes back.
     */
    public void goApplicationSettings(GoAppDetailCallBack callBack) {
        Activity activity = getTopActivity();
        if (activity == null || activity.isFinishing()) {
            if (application == null) {
                return;
            }
            Intent intent = appDetailIntent(application);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            return;
        }
        if (activity instanceof FragmentActivity) {
            SupportPermissionFragment.attach((FragmentActivity) activity).goAppDetail(appDetailIntent(activity), callBack);
        } else {
            PermissionFragment.attach(activity).goAppDetail(appDetailIntent(activity), callBack);
        }
    }

    static Intent appDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    private String[] missingOf(String[] names) {
        java.util.List<String> missing = new java.util.ArrayList<String>();
        for (String name : names) {
            if (Build.VERSION.SDK_INT < 23) {
                continue; // granted at install time
            }
            if (!checkPermission(name)) {
                missing.add(name);
            }
        }
        return missing.toArray(new String[0]);
    }

    /** The activity in front, or null when none is known. */
    public Activity getTopActivity() {
        Activity activity = topActivity.get();
        if (activity == null) {
            activity = resumedActivityFromFramework();
            if (activity != null) {
                topActivity = new WeakReference<Activity>(activity);
            }
        }
        return activity;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The resumed (else the last listed) activity from ActivityThread's record of live activities. */
    private static Activity resumedActivityFromFramework() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return null;
            }
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            if (activities == null) {
                return null;
            }
            Activity last = null;
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                last = activity;
            }
            return last;
        } catch (Exception e) {
            return null;
        }
    }
}
