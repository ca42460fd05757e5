/*
 * Defers building a fragment's real view until the user can see it, by putting a placeholder
 * holder in its place and passing lifecycle events on to the *Lazy hooks. onCreateView chooses
 * between building at once and deferring, and setUserVisibleHint later does the deferred build.
 * The setContentView overrides put whatever the hook sets inside the holder. isInit gates every
 * lazy hook so none runs before onCreateViewLazy, and isStart keeps start and stop hooks paired
 * across visibility changes and onStart/onStop. onDestroyView resets both flags and drops the
 * holder, so the next view creation decides again.
 */
package com.selsatec.installer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lazy-loading base of the app's fragments. With the "intent_boolean_lazyLoad" argument set
 * (BaseActivity.initFragments sets it for the main tabs), the real view is only built through
 * onCreateViewLazy once the fragment is visible to the user; until then an empty FrameLayout
 * stands in for it. Without the argument onCreateViewLazy runs straight away. The *Lazy hooks are
 * only called after onCreateViewLazy has run.
 */
public class BaseFragment2 extends BaseFragment {
    /**
     * Argument key read in onCreateView; when the key is absent, the default true of isLazyLoad
     * applies, so lazy loading stays on unless a caller passes false.
     */
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    /**
     * True once onCreateViewLazy has run for the current view; cleared in onDestroyView.
     */
    private boolean isInit = false;
    /**
     * True between a start hook and its matching stop hook, so onStart after a visible hint does
     * not fire onFragmentStartLazy a second time.
     */
    private boolean isStart = false;
    private boolean isLazyLoad = true;
    /**
     * Kept only on the deferred path, so the later onCreateViewLazy call from setUserVisibleHint
     * gets the same state that onCreateView got.
     */
    private Bundle savedInstanceState;
    /**
     * Non-null only while a deferred holder exists; the setContentView overrides use it to
     * recognise the deferred case.
     */
    private FrameLayout layout;

    public BaseFragment2() {
    }

    @Override
    protected final void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The current value is the fallback, so a missing key keeps lazy loading on.
            isLazyLoad = bundle.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        // A fragment that is already visible, such as the first tab, builds at once even with lazy
        // loading on.
        if (isLazyLoad && !getUserVisibleHint()) {
            // Not visible yet: keep an empty holder; setUserVisibleHint(true) fills it later.
            this.savedInstanceState = savedInstanceState;
            // inflater may be null here, so one is taken from the application context instead.
            LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(getApplicationContext());
            layout = new FrameLayout(layoutInflater.getContext());
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Goes straight to the base class so the holder itself becomes the content view.
            super.setContentView(layout);
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no content view yet, nothing is built here; onCreateView will then see the visible
        // hint and build at once. onResumeLazy is called because the fragment's own onResume
        // already passed while isInit was false.
        if (isVisibleToUser && !isInit && getContentView() != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
        }
        // This also runs right after the deferred build above, so the first visible hint both
        // builds and starts the fragment.
        if (isInit && getContentView() != null) {
            if (isVisibleToUser) {
                isStart = true;
                onFragmentStartLazy();
            } else {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    /**
     * Once the placeholder holder is in place, the lazily built view goes inside it.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Applies only while the holder is still the content view; otherwise this falls through to
        // the normal content view.
        if (layout != null && getContentView() == layout) {
            layout.removeAllViews();
            LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(layout.getContext());
            // Inflating with the holder as parent but attachToRoot false lets the layout's own
            // LayoutParams resolve against a FrameLayout before addView attaches the view.
            layout.addView(layoutInflater.inflate(layoutResID, layout, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (layout != null && getContentView() == layout) {
            // Clearing first means a second call replaces the content instead of stacking views.
            layout.removeAllViews();
            layout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a built, visible fragment starts here; a hidden one starts later through
        // setUserVisibleHint(true).
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops only what was started while visible, keeping each onFragmentStopLazy paired with
        // an earlier onFragmentStartLazy.
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Reset so a recreated view, for example after returning from the back stack, goes through
        // the lazy decision again; dropping layout stops setContentView from targeting the old
        // holder.
        isInit = false;
        isStart = false;
        layout = null;
    }

    /** Builds the real view (setContentView, findViewById...); runs once per view creation. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /** The fragment became visible (or started while visible). */
    protected void onFragmentStartLazy() {
    }

    /** The fragment became hidden (or stopped while visible). */
    protected void onFragmentStopLazy() {
    }

    /**
     * Called from onResume once the view is built, and once more right after a deferred build.
     */
    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    /** The lazily built view is going away. */
    protected void onDestroyViewLazy() {
    }
}
