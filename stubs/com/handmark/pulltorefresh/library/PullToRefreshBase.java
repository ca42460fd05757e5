package com.handmark.pulltorefresh.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library): a vertical
 * layout of a header, a scrolling view (the "refreshable view", made by the subclass) and a footer.
 * <p>
 * Pulling down while the view is at its top opens the header (at half the finger's distance);
 * pulling up at its end opens the footer. Released past the header's (footer's) content height, it
 * refreshes: the header stays open with a spinner and the listener is called
 * ({@link OnRefreshListener#onRefresh} or {@link OnRefreshListener2#onPullDownToRefresh} /
 * {@link OnRefreshListener2#onPullUpToRefresh}) until {@link #onRefreshComplete()} closes it.
 * Released earlier it springs back. Children declared inside it in a layout file go into the
 * refreshable view when that is a plain ViewGroup (a ScrollView).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        /**
         * The stub has no OVERSCROLLING state, which Android-PullToRefresh has, so nothing here
         * ever reports overscrolling.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    /** Called when a pull in either direction is released past the threshold. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called separately for a pull down (from the start) and a pull up (from the end). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final long ANIM_MILLIS = 200;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private final int touchSlop;
    private boolean addingInternally;

    /**
     * The stub starts in BOTH, so pulling up works before any setMode call; in
     * Android-PullToRefresh the default mode is PULL_FROM_START, so only pulling down works until
     * the mode is changed.
     */
    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean pullUpEnabled = true;

    private boolean beingDragged;
    private float initialX, initialY, lastY;
    private int pullOffset;
    private ValueAnimator animator;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addingInternally = true;
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addingInternally = false;
    }

    /** Makes the scrolling view this layout wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its very top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its very end, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (addingInternally) {
            super.addView(child, index, params);
            return;
        }
        T view = getRefreshableView();
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ((ViewGroup) view).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /** Settings for both the header and the footer. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The direction of the current (or last) pull. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    /** Switches pulling up (from the end) on or off; pulling down is not affected. */
    public void isPullUpRefreshing(boolean enabled) {
        this.pullUpEnabled = enabled;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final State getState() {
        return state;
    }

    private boolean canPullStart() {
        return mode.showHeaderLoadingLayout() && mode.permitsPullToRefresh();
    }

    private boolean canPullEnd() {
        return pullUpEnabled && mode.showFooterLoadingLayout() && mode.permitsPullToRefresh();
    }

    /** Opens the header and refreshes, as if the user had pulled down. */
    public final void setRefreshing() {
        if (isRefreshing()) {
            return;
        }
        currentMode = Mode.PULL_FROM_START;
        beginRefreshing(State.MANUAL_REFRESHING);
    }

    /** Ends a refresh: the header (or footer) closes and goes back to its pull prompt. */
    public final void onRefreshComplete() {
        if (!isRefreshing()) {
            return;
        }
        animateOffset(0, new Runnable() {
            @Override
            public void run() {
                state = State.RESET;
                headerLayout.reset();
                footerLayout.reset();
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && canPullStart() && isReadyForPullStart()) {
                        startDrag(Mode.PULL_FROM_START, event.getY());
                    } else if (dy < 0 && canPullEnd() && isReadyForPullEnd()) {
                        startDrag(Mode.PULL_FROM_END, event.getY());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    private void startDrag(Mode direction, float y) {
        beingDragged = true;
        currentMode = direction;
        initialY = lastY = y;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    if (Math.abs(dy) > touchSlop) {
                        if (dy > 0 && canPullStart() && isReadyForPullStart()) {
                            startDrag(Mode.PULL_FROM_START, event.getY());
                        } else if (dy < 0 && canPullEnd() && isReadyForPullEnd()) {
                            startDrag(Mode.PULL_FROM_END, event.getY());
                        }
                    }
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        beginRefreshing(State.REFRESHING);
                    } else {
                        animateOffset(0, new Runnable() {
                            @Override
                            public void run() {
                                state = State.RESET;
                                headerLayout.reset();
                                footerLayout.reset();
                            }
                        });
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void pullEvent() {
        LoadingLayout layout = currentLayout();
        int contentSize = layout.getContentSize();
        float distance = currentMode == Mode.PULL_FROM_END ? initialY - lastY : lastY - initialY;
        int offset = Math.round(Math.max(0, distance) / FRICTION);
        // The stub caps the open header or footer at three times its content height;
        // Android-PullToRefresh instead caps the pull at the view's own height divided by the
        // friction. For example, with a 60px header, a 500px finger pull gives round(500 / 2) =
        // 250, which is capped to 180.
        offset = Math.min(offset, contentSize * 3);
        setPullOffset(offset);
        if (offset >= contentSize) {
            if (state != State.RELEASE_TO_REFRESH) {
                state = State.RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (state != State.PULL_TO_REFRESH) {
            state = State.PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    private void beginRefreshing(State newState) {
        state = newState;
        LoadingLayout layout = currentLayout();
        layout.refreshing();
        animateOffset(layout.getContentSize(), null);
        // The stub calls the listener at once, while the open animation has only started;
        // Android-PullToRefresh waits until the header or footer has finished scrolling open
        // before it calls the listener.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * The stub opens the header or footer by setting its layout height, so the list is resized;
     * Android-PullToRefresh scrolls the whole layout instead, and the list keeps its size.
     */
    private void setPullOffset(int offset) {
        pullOffset = offset;
        LoadingLayout open = currentLayout();
        LoadingLayout closed = open == headerLayout ? footerLayout : headerLayout;
        setLayoutHeight(open, offset);
        setLayoutHeight(closed, 0);
    }

    private static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            view.requestLayout();
        }
    }

    private void animateOffset(int target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(pullOffset, target);
        animator.setDuration(ANIM_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
