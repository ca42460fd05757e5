/*
 * Base screen for the app's activities. onCreate inflates a shared frame layout and places the
 * subclass layout from getLayoutId into its content container. It then registers the activity with
 * EApplication, hides the tab button group and status bar view, styles the system bars, and only
 * then calls initViews. A later attachActivity call shows or hides those two views, and when given
 * a MainActivity it builds three tab fragments that switchFragment shows and hides by index. The
 * button group, fragment manager and fragment array are shared state, so attachActivity needs
 * onCreate to have run, and switchFragment does nothing until initFragments has set the fragment
 * manager.
 */
package com.selsatec.installer.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.fragment.ProjectListFragment;
import com.selsatec.installer.ui.fragment.UserFragment;
import com.selsatec.installer.ui.fragment.UserListFragment;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.StatusBarHelper;
import com.selsatec.installer.widget.ButtonGroup;

import mivania.libdialog.R;

public abstract class BaseActivity extends TBaseActivity {
    protected View statusBarView;
    protected ButtonGroup buttonGroup;
    /**
     * Set by attachActivity; onDestroy unregisters it from EApplication only when it is non-null.
     */
    public FragmentActivity attachedActivity;
    TabChangeListener tabChangeListener = null;
    PageChangeListener pageChangeListener = null;
    TitleChangeListener titleChangeListener = null;
    private FragmentManager fragmentManager;
    private BaseActivity selfActivity;
    private FrameLayout contentContainer;
    /**
     * Indexed by tab position as built by initFragments: 0 user list, 1 project list, 2 user
     * fragment; switchFragment indexes straight into it, so positions must stay within 0 to 2.
     */
    private Fragment[] fragments;
    /**
     * Holds the isAttached flag of the last attachActivity call, which decides whether the tab bar
     * and status bar view are visible.
     */
    private boolean isLoaded = false;
    /**
     * Handed to the button group in onCreate and again by initFragments.
     */
    private ButtonGroup.OnSelectionListener groupSelectListener = new MainTabSelectListener(this);

    public BaseActivity() {
    }

    /**
     * Adds all three tab fragments to the container hidden, then selects and shows index 0, so
     * exactly one is visible afterwards. Each fragment gets lazyLoad true and the station bean,
     * which is null unless a subclass overrides getStationBean.
     */
    private void initFragments() {
        this.fragmentManager = this.getSupportFragmentManager();
        Bundle bundleName = new Bundle();
        bundleName.putBoolean("intent_boolean_lazyLoad", true);
        bundleName.putSerializable("StationBean", this.getStationBean());
        UserListFragment demoListFragment = new UserListFragment();
        demoListFragment.setArguments(bundleName);
        this.addHiddenFragment(demoListFragment);
        ProjectListFragment projectFragment = new ProjectListFragment();
        projectFragment.setArguments(bundleName);
        this.addHiddenFragment(projectFragment);
        UserFragment userFragment = new UserFragment();
        userFragment.setArguments(bundleName);
        this.addHiddenFragment(userFragment);
        this.fragments = new Fragment[]{demoListFragment, projectFragment, userFragment};
        this.buttonGroup.selectPosition(0);
        // A previous position of -1 means nothing is hidden on this first switch.
        this.switchFragment(0, -1);
        if (this.buttonGroup != null) {
            this.buttonGroup.setSelectBtnGroupPosListner(this.groupSelectListener);
        }

    }

    /**
     * Returns true, after showing a toast, when no network is available, so callers can return
     * early. It uses selfActivity, which is only set in onCreate, so call it after onCreate.
     */
    public boolean checkNetworkUnavailable() {
        if (!NetworkUtils.isNetworkAvailable(this.selfActivity)) {
            this.showToast(this.selfActivity.getString(R.string.network_invailable), "");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callers asking these activities for the application context get the one held by the
     * EApplication instance instead of the default lookup.
     */
    @Override
    public Context getApplicationContext() {
        return EApplication.getInstance().getApplicationContext();
    }

    public void clearAppState() {
        EApplication.getInstance().setAppState(false);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before any view is inflated, so overrides must not look up views;
        // initViews at the end is the hook for view work.
        this.initData();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        // The base layout is set through super first so content_container can be found by the
        // lookup that follows.
        super.setContentView(view);
        this.selfActivity = this;
        this.dismissPendingDialog(this.selfActivity);
        this.contentContainer = (FrameLayout) this.findViewById(R.id.content_container);
        // getLayoutId is called here, after the base layout is set, and its layout goes in at
        // index 0 of the content container; if the container is missing, the subclass layout is
        // not added.
        this.addContentView(LayoutInflater.from(this).inflate(this.getLayoutId(), null, false));
        EApplication.getInstance().addActivity(this);
        this.buttonGroup = (ButtonGroup) this.findViewById(R.id.button_group);
        this.buttonGroup.setSelectBtnGroupPosListner(this.groupSelectListener);
        // Both the tab bar and the status bar view start hidden; only attachActivity makes them
        // visible.
        this.buttonGroup.setVisibility(View.GONE);
        this.statusBarView = this.findViewById(R.id.status_bar_view);
        this.statusBarView.setVisibility(View.GONE);
        this.applyStatusBarStyle(view);
        // initViews runs last, once the subclass layout and the system bar styling are in place.
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EApplication, matching the addActivity call in onCreate.
        EApplication.getInstance().removeActivity(this);
        if (this.attachedActivity != null) {
            EApplication.getInstance().removeAttachedActivity(this.attachedActivity);
        }

    }

    /**
     * Its value goes into every tab fragment's arguments; it returns null here, so subclasses
     * override it to supply a station.
     */
    public StationBean getStationBean() {
        return null;
    }

    public void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics calls are paired: StatService.onPause here and StatService.onResume below,
        // both gated by the same flag.
        if (EApplication.isStatEnabled()) {
            StatService.onPause(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EApplication.isStatEnabled()) {
            StatService.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs two SDK-dependent passes and then always resets the decor view's system UI flags. On
     * API 21 and later the second pass sets the status bar color again, so the theme's
     * colorPrimary replaces status_bar_color, and the navigation bar takes colorPrimaryDark.
     */
    protected void applyStatusBarStyle(View view) {
        Window window = this.getWindow();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 21) {
            // Clears the same window bit that setTranslucentStatus sets on older versions.
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_color));
        } else if (sdkVersion >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        int version = Build.VERSION.SDK_INT;
        if (version >= 21) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(this.getThemeColorOrDefault(0));
            window.setNavigationBarColor(this.getThemeColorOrDefault(1));
        } else if (version >= 19) {
            // On API 19 and 20 the bars are made translucent and tinted through StatusBarHelper,
            // because setStatusBarColor needs API 21.
            setTranslucentStatus(true, this);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            if (Build.VERSION.SDK_INT >= 19) {
                statusBarHelper.setStatusBarTintEnabled(true);
                statusBarHelper.setNavigationBarTintEnabled(true);
                this.getResources().getColor(R.color.colorAccent);
                statusBarHelper.setStatusBarTintResource(R.color.top_title_color);
                statusBarHelper.setNavigationBarTintColor(this.getResources().getColor(R.color.transparent));
                int statusBarHeight = statusBarHelper.getConfig().getStatusBarHeight();
                int navigationBarHeight = statusBarHelper.getNavigationBarHeight();
                // The root view is padded by the bar heights so content is not drawn under them;
                // with zero padding, a 72 px status bar and a 144 px navigation bar give top
                // padding 72 and bottom padding 144.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom() + navigationBarHeight);
            }
        }

        // Runs on every version and replaces the decor view's flags with LAYOUT_STABLE and
        // LAYOUT_FULLSCREEN.
        setSystemUiFlags(this, false);
    }

    /**
     * colorType 1 resolves colorPrimaryDark; 0 and every other value resolve colorPrimary. With
     * resolveRefs true, a referenced attribute is followed to its final value, which is returned
     * from data.
     */
    public int getThemeColor(int colorType) {
        TypedValue typedValue = new TypedValue();
        if (colorType != 1) {
            if (colorType == 0) {
                this.getTheme().resolveAttribute(com.jm.swipe_lib.R.attr.colorPrimary, typedValue, true);
            } else {
                this.getTheme().resolveAttribute(com.jm.swipe_lib.R.attr.colorPrimary, typedValue, true);
            }
        } else {
            this.getTheme().resolveAttribute(com.jm.swipe_lib.R.attr.colorPrimaryDark, typedValue, true);
        }

        return typedValue.data;
    }

    /**
     * Hook for subclasses; here it just forwards to getThemeColor.
     */
    protected int getThemeColorOrDefault(int colorType) {
        return this.getThemeColor(colorType);
    }

    private void addContentView(View contentView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (this.contentContainer != null) {
            this.contentContainer.addView(contentView, 0, params);
        }

    }

    /**
     * setSystemUiVisibility replaces all the flags rather than adding to them, so the fullScreen
     * branch drops LAYOUT_STABLE and turns on a light status bar.
     */
    static void setSystemUiFlags(Activity activity, boolean fullScreen) {
        View contentView = activity.getWindow().getDecorView();
        if (fullScreen) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    /**
     * Sets or clears one bit in the window's layout flags; the changed attributes must be written
     * back with setAttributes for the window to apply them.
     */
    public static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = 67108864;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    /**
     * Shows the fragment at position and hides the one at lastPosition, in two separate
     * transactions. Equal positions do nothing, and a lastPosition of -1 hides nothing. For
     * example, switchFragment(1, 0) shows the project list and hides the user list.
     */
    public void switchFragment(int position, int lastPosition) {
        if (position != lastPosition) {
            if (this.fragmentManager != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                // commitAllowingStateLoss lets this run even after state has been saved, at the
                // cost that the change may be lost if the activity is recreated.
                fragmentTransaction.show(this.fragments[position]).commitAllowingStateLoss();
            }

            if (lastPosition != -1 && this.fragmentManager != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.hide(this.fragments[lastPosition]).commitAllowingStateLoss();
            }

        }
    }

    private void addHiddenFragment(Fragment fragment) {
        if (this.fragmentManager != null) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            // The fragment is added and hidden in one transaction, so it is attached without ever
            // being shown.
            fragmentTransaction.add(R.id.fragment_container, fragment).hide(fragment).commitAllowingStateLoss();
        }

    }

    /**
     * Must be called after onCreate, because it uses buttonGroup and statusBarView. isAttached
     * true registers the activity with EApplication and shows both views; false hides them.
     * initFragments runs on every call that passes a MainActivity, whatever isAttached is.
     */
    public void attachActivity(FragmentActivity activity, boolean isAttached) {
        this.attachedActivity = activity;
        this.isLoaded = isAttached;
        if (this.isLoaded) {
            EApplication.getInstance().addAttachedActivity(activity);
            this.buttonGroup.setVisibility(View.VISIBLE);
            this.statusBarView.setVisibility(View.VISIBLE);
        } else {
            this.buttonGroup.setVisibility(View.GONE);
            this.statusBarView.setVisibility(View.GONE);
        }

        if (activity instanceof MainActivity) {
            this.initFragments();
        }

    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void setTitleChangeListener(TitleChangeListener listener) {
        this.titleChangeListener = listener;
    }

    /**
     * The three listener interfaces share the single method onTabSelected(int index).
     */
    public interface TitleChangeListener {
        void onTabSelected(int index);
    }

    public interface PageChangeListener {
        void onTabSelected(int index);
    }

    public interface TabChangeListener {
        void onTabSelected(int index);
    }
}
