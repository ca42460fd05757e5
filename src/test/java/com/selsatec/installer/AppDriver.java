package com.selsatec.installer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric the way Android would: starts an activity from an Intent,
 * runs the main looper, follows the activity that it starts next, and reads what is on screen.
 */
public final class AppDriver {
    private ActivityController<? extends Activity> current;

    /** Starts the launcher activity the way the home screen does. */
    public Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher);
        return start(launcher, intent);
    }

    public Activity start(Class<? extends Activity> cls, Intent intent) {
        current = Robolectric.buildActivity(cls, intent).setup();
        idle(Duration.ofMillis(100));
        return current.get();
    }

    /** Destroys the current activity once it has finished, as Android does after finish(). */
    public void closeFinished() {
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
    }

    public Activity activity() {
        return current == null ? null : current.get();
    }

    /** Runs the main looper, advancing the clock by the given time. */
    public void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits (bounded) for background work that posts back to the main looper. */
    public boolean waitFor(java.util.function.BooleanSupplier done, Duration max) {
        long end = System.currentTimeMillis() + max.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Like waitFor, but fails with what is on screen when the condition does not come true in time. */
    public void await(String what, java.util.function.BooleanSupplier done, Duration max) {
        if (!waitFor(done, max)) {
            throw new AssertionError(what + "\n" + screen());
        }
    }

    /**
     * Points the app's server settings (the preferences that the Login screen's dialogs write) at
     * the stand-in backend: the TCP server and the picture host.
     */
    public static void useBackend(standin.BackendServer server) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        String file = com.selsatec.installer.manager.SettingKeys.getServerKey();
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getServerIpKey(), "127.0.0.1", file);
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getServerPortKey(), String.valueOf(server.tcpPort()), file);
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getPublicResourceIpKey(), "127.0.0.1:" + server.httpPort(), file);
    }

    /**
     * Stops the stand-in backend and waits (bounded) until the app's connection has seen the socket
     * close, so the next test's first request does not go out on the dead session.
     */
    public static void stopBackend(standin.BackendServer server) {
        server.stop();
        long end = System.currentTimeMillis() + 3000;
        while (com.selsatec.installer.mina.Connection.getInstance().isConnected() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The Intent of the activity started last and not yet followed, without taking it. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Starts the activity that the current one asked for last, if any, and returns it. */
    public Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog shown last that is still showing (a closed loading dialog does not hide the one under it). */
    public static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static View find(View root, int id) {
        return root.findViewById(id);
    }

    /** The texts that a person sees in a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (h != null && h.length() > 0) {
                out.add("[" + h + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** What is on screen now: the activity, its texts, and a dialog over it. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        if (a != null) {
            sb.append("== ").append(a.getClass().getSimpleName()).append(a.isFinishing() ? " (finishing)" : "").append('\n');
            for (String t : texts(a.getWindow().getDecorView())) {
                sb.append("   ").append(t).append('\n');
            }
        }
        Dialog d = showingDialog();
        if (d != null) {
            sb.append("== dialog\n");
            for (String t : texts(d.getWindow().getDecorView())) {
                sb.append("   ").append(t).append('\n');
            }
        }
        String toast = lastToast();
        if (toast != null) {
            sb.append("== last toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    /**
     * Puts a logged-in session in place the way the login path does: UserSession (user name + MD5
     * password), the transport connected (4001) and the JSON login (1200) through ConnectionService.
     * Returns the 1200 result code (0 = logged in).
     */
    public static int loginSession(standin.BackendServer server, String user, String password) {
        useBackend(server);
        com.selsatec.installer.manager.UserSession s = com.selsatec.installer.manager.UserSession.getInstance();
        s.setUserName(user);
        s.setPassword(mivania.libdialog.dialog.util.MD5Util.getMessageDigest(password.getBytes()));
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.selsatec.installer.service.callback.ConnectionService service = new com.selsatec.installer.service.callback.ConnectionService();
        String login = "{\"userId\":\"" + user + "\",\"md5\":\"" + s.getPassword() + "\",\"type\":12,\"auth\":0}";
        io.reactivex.Observable.<Object>create(e -> service.submitRecord(c, e, 4001, "127.0.0.1", String.valueOf(server.tcpPort()), 1, s, true))
                .timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
        com.selsatec.installer.entity.LoginBean bean = io.reactivex.Observable.<com.selsatec.installer.entity.LoginBean>create(
                e -> service.reportItem(c, e, 1200, 1, s, login)).timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
        return bean.result;
    }

    /** The first visible TextView in the tree whose text starts with the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog showing now, joined by spaces ("" when none). */
    public static String dialogText() {
        Dialog d = showingDialog();
        return d == null ? "" : String.join(" ", texts(d.getWindow().getDecorView()));
    }
}
