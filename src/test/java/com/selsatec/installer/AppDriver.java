/*
 * Drives activities under Robolectric. launch and start build and set up an activity and keep its
 * controller in current; follow starts the Intent the current activity asked for last, and
 * closeFinished destroys one that has finished. Time passes only on the main looper's paused clock
 * through idle, waitFor and frames, and waitFor also sleeps so background threads can post back.
 * Input helpers first run the checks in reach and, for clicks, touchable, failing with an
 * AssertionError that names the view. screen, texts and dialogText read what is visible for
 * assertions and failure messages.
 */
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
    /**
     * Controller of the activity started last; start and follow replace it without destroying the
     * previous one.
     */
    private ActivityController<? extends Activity> current;

    /** Starts the launcher activity the way the home screen does. */
    public Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher);
        return start(launcher, intent);
    }

    public Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible. The 100
        // ms of looper time then lets posted startup work run.
        current = Robolectric.buildActivity(cls, intent).setup();
        idle(Duration.ofMillis(100));
        return current.get();
    }

    /** Destroys the current activity once it has finished, as Android does after finish(). */
    public void closeFinished() {
        // Only a finishing activity is taken down; otherwise nothing happens.
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
    }

    public Activity activity() {
        return current == null ? null : current.get();
    }

    /** Runs the main looper, advancing the clock by the given time. */
    public void idle(Duration time) {
        // Moves the paused main looper's clock forward, running every task that comes due, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits (bounded) for background work that posts back to the main looper. */
    public boolean waitFor(java.util.function.BooleanSupplier done, Duration max) {
        // Uses the real clock, because background work runs in real time while the looper clock
        // moves only through idle.
        long end = System.currentTimeMillis() + max.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // The real sleep gives background threads time to post to the looper.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag and reports failure without a last check.
                return false;
            }
        }
        // One last check after the deadline, so a condition that came true during the final sleep
        // still counts.
        return done.getAsBoolean();
    }

    /** Like waitFor, but fails with what is on screen when the condition does not come true in time. */
    public void await(String what, java.util.function.BooleanSupplier done, Duration max) {
        if (!waitFor(done, max)) {
            // The message is followed by the screen dump, so a failure shows where the app stood.
            throw new AssertionError(what + "\n" + screen());
        }
    }

    /**
     * Points the app's server settings (the preferences that the Login screen's dialogs write) at
     * the stand-in backend: the TCP server and the picture host.
     */
    public static void useBackend(standin.BackendServer server) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // All three values go into the one preferences file that SettingKeys names.
        String file = com.selsatec.installer.manager.SettingKeys.getServerKey();
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getServerIpKey(), "127.0.0.1", file);
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getServerPortKey(), String.valueOf(server.tcpPort()), file);
        // The resource host setting carries the HTTP port in the same string, while the server
        // setting keeps the TCP port separate.
        com.selsatec.installer.util.PrefsUtils.putPreference(c, com.selsatec.installer.manager.SettingKeys.getPublicResourceIpKey(), "127.0.0.1:" + server.httpPort(), file);
    }

    /**
     * Stops the stand-in backend and waits (bounded) until the app's connection has seen the socket
     * close, so the next test's first request does not go out on the dead session.
     */
    public static void stopBackend(standin.BackendServer server) {
        server.stop();
        // Polls the shared Connection for up to 3 s; on timeout it returns quietly.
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
        // Peeking leaves the Intent queued, so follow can still take it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Starts the activity that the current one asked for last, if any, and returns it. */
    public Activity follow() {
        // Taking the Intent removes it from the queue, so each one is followed at most once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An Intent without a component can't be started here and gives null.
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
        // Walks newest first, skipping dialogs that were dismissed but are still listed by the
        // shadow.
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

    /**
     * Taps a view the way a person does, after the checks that a person's finger makes: the view is
     * shown, scrolled into sight where a scrolling view holds it, laid out with a size, enabled, and
     * shows something (a text, a picture, a background, or a child that does).
     */
    public static void tap(View v) {
        // Idles the looper after the click, so work posted by the click handler runs before the
        // test goes on.
        touchable(reach(v)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a view long, after the same checks as tap. */
    public static void longPress(View v) {
        touchable(reach(v)).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts a finger down on the middle of the view and lifts it, after the same checks as tap: for
     * views that act on the touch itself rather than on a click (a tab bar).
     */
    public static void touch(View v) {
        reach(v);
        android.graphics.Rect seen = new android.graphics.Rect();
        v.getGlobalVisibleRect(seen);
        View got = hit(v.getRootView(), seen.exactCenterX(), seen.exactCenterY());
        // Passes when the topmost clickable view at the centre is v or one of its ancestors, or
        // when nothing takes the touch; a view elsewhere in the tree fails.
        for (View p = v; got != null && p != got; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == null) {
                throw new AssertionError(describe(v) + " can't be touched: " + describe(got) + " takes the touch");
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 80 ms later, a short tap.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens a list popup, then the named choice in it, then the popup's confirm. */
    public static void choose(View opener, String choice) {
        tap(opener);
        // Reads the application shadow's latest popup window, so the tap on opener must have shown
        // one.
        View pop = shadowOf((android.app.Application) opener.getContext().getApplicationContext()).getLatestPopupWindow().getContentView();
        // The parent of the matching text is tapped as the clickable row.
        tap((View) findText(pop, choice).getParent());
        tap(pop.findViewById(R.id.tv_popup_list_confirm));
    }

    /** Drags a finger dy pixels from the middle of the view at this fraction of its height (a pull to refresh). */
    public static void drag(View v, float atHeight, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        // Example: atHeight 0.25 on an 800 px tall view starts 200 px below its top.
        float y = at[1] + v.getHeight() * atHeight;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each dy/10 further; e.g. dy 300 moves 30 px a step.
        for (int i = 1; i <= 10; i++) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Draws the window's frames for a while, as a display does: what moves only while it is drawn
     * (a pager turning, a swipe row sliding open) comes to rest.
     */
    public void frames(View root) {
        // Draws into an off-screen bitmap the size of root, so root must already be laid out with
        // a size for createBitmap to accept it.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Fifty 16 ms steps give 800 ms of looper time, with a draw after each so animations that
        // advance while drawn move on.
        for (int i = 0; i < 50; i++) {
            idle(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Types into a field the way a person does: the field must be reachable as for a tap. */
    public static void type(View field, CharSequence text) {
        TextView t = (TextView) reach(field);
        t.requestFocus();
        // setText replaces the whole text at once; no key events are sent.
        t.setText(text);
    }

    /** Taps the item at a position of a list on screen (the row must be reachable as for a tap). */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        // The child index is the position less the first visible one; a row that is off screen
        // gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " is not on screen");
        }
        reach(row);
        // performItemClick calls the list's item click listener directly; no touch is sent.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View reach(View v) {
        if (v == null) {
            throw new AssertionError("no such view on screen");
        }
        String name = describe(v);
        if (!v.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        // Asks the scrolling parents to bring the view fully into sight at once, then lets posted
        // work run before measuring.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // getGlobalVisibleRect is false when the view is clipped out entirely; the message lists
        // every parent's size and layout params.
        if (v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError(name + " has no size on screen (" + v.getWidth() + "x" + v.getHeight() + ")" + chain(v));
        }
        if (!v.isEnabled()) {
            throw new AssertionError(name + " is disabled");
        }
        if (!shows(v)) {
            throw new AssertionError(name + " shows nothing");
        }
        return v;
    }

    /**
     * Checks that a finger put on the view reaches it: at one point of its part on screen, no other
     * view that takes touches lies over it, and it does not hand the touch to a child of its own.
     */
    private static View touchable(View v) {
        View root = v.getRootView();
        android.graphics.Rect seen = new android.graphics.Rect();
        v.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        root.getLocationInWindow(at);
        seen.offset(-at[0], -at[1]);
        View other = null;
        // Samples a 3x3 grid at the quarter points of the visible rect, and one hit is enough.
        // Example: a rect from 0 to 400 wide is probed at x 100, 200 and 300.
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 3; j++) {
                View got = hit(root, seen.left + seen.width() * (j == 2 ? 2 : j == 1 ? 1 : 3) / 4f,
                        seen.top + seen.height() * (i == 2 ? 2 : i == 1 ? 1 : 3) / 4f);
                if (got == v) {
                    return v;
                }
                // Keeps the first non-null hit for the message; null after all nine means nothing
                // there takes touches.
                other = other == null ? got : other;
            }
        }
        throw new AssertionError(describe(v) + " can't be touched: " + (other == null ? "it takes no touches" : describe(other) + " takes them"));
    }

    /** The view that a touch at (x, y) of the given view goes to, as ViewGroups dispatch it (topmost child first). */
    private static View hit(View view, float x, float y) {
        // x and y are local to view; points outside it and views that are not VISIBLE take
        // nothing.
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            // Children are tried from last to first, the topmost in drawing order first, and a
            // child that takes the touch wins over its parent.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                // Moves the parent's local point into the child's: adds the parent's scroll and
                // subtracts the child's left/top and translation.
                View got = hit(c, x + g.getScrollX() - c.getLeft() - c.getTranslationX(), y + g.getScrollY() - c.getTop() - c.getTranslationY());
                if (got != null) {
                    return got;
                }
            }
        }
        // A view that is neither clickable nor long-clickable returns null, so the caller goes on
        // to the next candidate.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether a person sees anything of the view: text, a picture, a background or such a child. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        android.graphics.drawable.Drawable bg = v.getBackground();
        // A fully transparent ColorDrawable does not count as a background.
        if (bg != null && !(bg instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) bg).getAlpha() == 0)) {
            return true;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            // Blank text counts as nothing, but a compound button still shows its button drawable.
            return t.getText().toString().trim().length() > 0
                    || (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).getButtonDrawable() != null);
        }
        if (v instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        // a view of its own kind (a switch, a chart) draws itself
        return v.getClass().getName().startsWith("android.") ? false : true;
    }

    private static String chain(View v) {
        StringBuilder b = new StringBuilder();
        // Each step adds " < Class WxH lp w,h" from the view up to the root; lp -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            b.append(" < ").append(p.getClass().getSimpleName()).append(' ').append(p.getWidth()).append('x').append(p.getHeight())
                    .append(p.getLayoutParams() == null ? "" : " lp " + p.getLayoutParams().width + "," + p.getLayoutParams().height);
        }
        return b.toString();
    }

    private static String describe(View v) {
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // An id with no resource entry is shown as its number.
            id = String.valueOf(v.getId());
        }
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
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
            // A hint is listed, in brackets, only when the text is empty, as it is only then seen.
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
            // Marks a finishing activity, since its texts are still listed.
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
        // Preferences are written first, then the UserSession singleton that both service calls
        // read is filled.
        useBackend(server);
        com.selsatec.installer.manager.UserSession s = com.selsatec.installer.manager.UserSession.getInstance();
        s.setUserName(user);
        // The session holds the MD5 digest, not the plain password, and the login JSON reuses it.
        s.setPassword(mivania.libdialog.dialog.util.MD5Util.getMessageDigest(password.getBytes()));
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.selsatec.installer.service.callback.ConnectionService service = new com.selsatec.installer.service.callback.ConnectionService();
        String login = "{\"userId\":\"" + user + "\",\"md5\":\"" + s.getPassword() + "\",\"type\":12,\"auth\":0}";
        // Each service call is wrapped in an Observable and blocks the test thread for its first
        // item, up to 10 s; a timeout throws from blockingFirst.
        io.reactivex.Observable.<Object>create(e -> service.submitRecord(c, e, 4001, "127.0.0.1", String.valueOf(server.tcpPort()), 1, s, true))
                .timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
        com.selsatec.installer.entity.LoginBean bean = io.reactivex.Observable.<com.selsatec.installer.entity.LoginBean>create(
                e -> service.reportItem(c, e, 1200, 1, s, login)).timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
        return bean.result;
    }

    /**
     * The first visible TextView in the tree whose text starts with the given text, or null; where
     * the screen does not show it, its scrolling views are scrolled down, as a person swipes, to find it.
     */
    public static TextView findText(View root, String text) {
        TextView[] found = new TextView[1];
        // The supplier stores the hit in found[0] as it checks, so the last check's result is what
        // is returned.
        scrollUntil(root, () -> (found[0] = textStarting(root, text)) != null);
        return found[0];
    }

    /** Swipes the scrolling views of the tree down, a part of a screen at a time, until found holds or none moves. */
    public static boolean scrollUntil(View root, java.util.function.BooleanSupplier found) {
        // At most 40 swipes; it stops early once nothing in the tree can scroll further down.
        for (int i = 0; i < 40; i++) {
            if (found.getAsBoolean()) {
                return true;
            }
            if (!swipe(root)) {
                return false;
            }
            // Idles so a scrolled list can lay out its new rows before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found.getAsBoolean();
    }

    private static boolean swipe(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried before the view itself, so the innermost scrollable view moves
            // first.
            for (int i = 0; i < g.getChildCount(); i++) {
                if (swipe(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        if (!v.canScrollVertically(1)) {
            return false;
        }
        // Two thirds of the height per swipe keeps some overlap, at least 1 px; e.g. 600 px high
        // scrolls 400.
        int step = Math.max(1, v.getHeight() * 2 / 3);
        // An AbsListView moves its rows with scrollListBy; other views move their content with
        // scrollBy.
        if (v instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) v).scrollListBy(step);
        } else {
            v.scrollBy(0, step);
        }
        return true;
    }

    private static TextView textStarting(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by prefix, depth first in child order, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textStarting(g.getChildAt(i), text);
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
