/*
 * Colours and measures the system bars of one activity window. The constructor reads the window's
 * translucent flags once and measures the bars through SystemBarConfig. For each bar that is both
 * translucent and present, it adds or reuses a hidden tint view in the decor view, which the tint
 * setters then show and colour. On API 21+ the same setters also act on the window's own bar
 * colour and system UI flags, so one call serves both paths. Availability is fixed in the
 * constructor, so the translucent flags must be set before the helper is created.
 */
package com.selsatec.installer.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar and navigation bar helper in the style of SystemBarTint. On API 19-20 the bars can
 * only be made translucent, so a coloured "tint" view is laid under each translucent bar; on API
 * 21+ the window colours the bars itself. The tint views exist only when the window already has
 * the translucent flags at construction time (the callers set them first). getConfig and
 * getStatusBarConfig give the bar sizes, which callers add to their root view padding.
 */
public class StatusBarHelper {
    /** Default tint: black at 60 % opacity, as the system draws translucent bars. */
    private static final int DEFAULT_TINT_COLOR = 0x99000000;
    /**
     * The tags let a later helper for the same window find a strip instead of adding a second one.
     */
    private static final String STATUS_BAR_TINT_TAG = "status_bar_tint_view";
    private static final String NAV_BAR_TINT_TAG = "navigation_bar_tint_view";

    private final Activity activity;
    private final SystemBarConfig config;
    /**
     * Fixed at construction from the window flags. It stays false below API 19, where those flags
     * do not exist.
     */
    private boolean statusBarAvailable;
    private boolean navBarAvailable;
    /**
     * Null when the matching bar is not available, which turns every tint setter for that bar into
     * a no-op.
     */
    private View statusBarTintView;
    private View navBarTintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = window.getAttributes().flags;
            this.statusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            this.navBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        }
        this.config = new SystemBarConfig(activity);
        // A translucent navigation flag on a device without an on-screen bar would otherwise get a
        // tint strip with nothing to cover.
        if (!this.config.hasNavigationBar()) {
            this.navBarAvailable = false;
        }
        if (this.statusBarAvailable) {
            // The decor view is a FrameLayout, so Gravity.TOP pins the strip to the top edge at
            // the status bar's height. A height of 0 gives an empty strip.
            this.statusBarTintView = createTintView(activity, decorView, STATUS_BAR_TINT_TAG,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight(), Gravity.TOP));
        }
        if (this.navBarAvailable) {
            this.navBarTintView = createTintView(activity, decorView, NAV_BAR_TINT_TAG,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getNavigationBarHeight(), Gravity.BOTTOM));
        }
    }

    /**
     * A helper made earlier for the same window already added the view, so it is reused rather than
     * stacked.
     */
    private static View createTintView(Context context, ViewGroup decorView, String tag, FrameLayout.LayoutParams params) {
        // A view found by its tag is returned as it is, keeping its current colour, visibility and
        // size.
        View existing = decorView.findViewWithTag(tag);
        if (existing != null) {
            return existing;
        }
        View view = new View(context);
        view.setTag(tag);
        view.setLayoutParams(params);
        view.setBackgroundColor(DEFAULT_TINT_COLOR);
        // Hidden until the matching set...TintEnabled(true) call.
        view.setVisibility(View.GONE);
        // Added last, so it draws above the decor view's earlier children.
        decorView.addView(view);
        return view;
    }

    /** Shows or hides the status bar tint view; does nothing when the status bar is not translucent. */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (this.statusBarTintView != null) {
            this.statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the navigation bar tint view; does nothing without a translucent navigation bar. */
    public void setNavigationBarTintEnabled(boolean enabled) {
        if (this.navBarTintView != null) {
            this.navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the strip's background colour with a drawable resource.
     */
    public void setStatusBarTintResource(int resId) {
        if (this.statusBarTintView != null) {
            this.statusBarTintView.setBackgroundResource(resId);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (this.navBarTintView != null) {
            this.navBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * true lets the content draw under a fully transparent status bar (API 21+), or under a
     * translucent one (API 19-20). false gives the bar back its own area.
     */
    public void setTransparentStatusBar(boolean transparent) {
        Window window = this.activity.getWindow();
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar. LAYOUT_STABLE keeps the
        // insets reported to the content steady when bars hide and show.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (transparent) {
                // The translucent flag would draw the system scrim over the bar colour, so it is
                // cleared before the transparent colour can show.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x00000000);
                // OR-ing keeps the visibility flags already set, such as the light-icon flag.
                decorView.setSystemUiVisibility(visibility | layoutFlags);
            } else {
                // Only the layout flags are removed. The transparent colour set earlier stays
                // until setStatusBarColor is called.
                decorView.setSystemUiVisibility(visibility & ~layoutFlags);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (transparent) {
                // API 19-20 has no bar colour, so translucency is the only way to put content
                // under the bar. This does not add or remove the tint views made by the
                // constructor.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /** true asks for dark status bar icons (for a light bar colour); only API 23+ supports it. */
    public void setStatusBarDarkIcon(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = this.activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (dark) {
                // LIGHT_STATUS_BAR draws dark icons. Reading the visibility first and writing it
                // back keeps the other bits.
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }

    /** Colours the status bar: the window's bar on API 21+, and the tint view when there is one. */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            // The window paints bar backgrounds itself only with this flag, and setStatusBarColor
            // shows nothing without it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // On API 21+ with the translucent flag set, both the window's bar and the tint view take
        // the colour.
        if (this.statusBarTintView != null) {
            this.statusBarTintView.setBackgroundColor(color);
        }
    }

    public void setStatusBarColorRes(int colorResId) {
        // Resolves the resource through the activity's resources and then passes the colour on.
        setStatusBarColor(this.activity.getResources().getColor(colorResId));
    }

    public SystemBarConfig getConfig() {
        return this.config;
    }

    /**
     * Returns the same object as getConfig.
     */
    public SystemBarConfig getStatusBarConfig() {
        return this.config;
    }

    /** Height in pixels of the navigation bar, 0 when the device has none. */
    public int getNavigationBarHeight() {
        return this.config.getNavigationBarHeight();
    }

    /**
     * Sizes of the system bars of the current device and orientation, read from the framework's
     * dimension resources.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final boolean hasNavigationBar;

        SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            // A framework without this dimension gives 0, so the status bar is reported as zero
            // height.
            this.statusBarHeight = getInternalDimension(res, "status_bar_height");
            this.hasNavigationBar = hasNavBar(activity);
            // Any orientation other than landscape, including undefined, reads the portrait
            // height.
            boolean portrait = res.getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            this.navigationBarHeight = this.hasNavigationBar
                    ? getInternalDimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape")
                    : 0;
        }

        private static int getInternalDimension(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            // getIdentifier returns 0 for a name it cannot find, and that becomes a size of 0.
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        private static boolean hasNavBar(Context context) {
            Resources res = context.getResources();
            int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                // The framework flag wins whenever it exists.
                return res.getBoolean(id);
            }
            // Without the framework flag, a device with no hardware menu key has an on-screen bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return this.navigationBarHeight;
        }

        public boolean hasNavigationBar() {
            return this.hasNavigationBar;
        }
    }
}
