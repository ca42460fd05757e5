package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout): wraps one content view (its
 * child from the layout file) with a pull-down header and a pull-up footer.
 * <p>
 * Pulling down while the content is at its top opens the header (the content moves down with it,
 * at half the finger's distance, up to the max header height). Released at or past the header
 * height it refreshes: the header stays open and spins and the listener's onRefresh runs until
 * {@link #finishRefreshing()}. Released earlier it springs back. Pulling up at the content's end
 * does the same with the footer, onLoadMore and {@link #finishLoadmore()}. Heights are in pixels.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_MILLIS = 250;

    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private final int touchSlop;

    /**
     * Null until setHeaderView is called. This stub has no default header, so pulling down never
     * starts without one, whereas the library supplies a default header view; bottomView likewise
     * has no default footer here.
     */
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;

    private float headHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private float maxBottomHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;
    private int dragState = IDLE;
    private float downX, downY;
    private float headerOffset;
    private float bottomOffset;
    private boolean refreshing;
    private boolean loadingMore;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 150 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 150 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(bottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    /** The wrapped content: the first child that is neither the header nor the footer. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) {
                return child;
            }
        }
        return null;
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) {
            return;
        }
        headerContainer.removeAllViews();
        headerView = header;
        headerContainer.addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBottomView(IBottomView bottom) {
        if (bottom == null) {
            return;
        }
        bottomContainer.removeAllViews();
        bottomView = bottom;
        bottomContainer.addView(bottom.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /** Pull distance, in pixels, from which a release refreshes. */
    public void setHeaderHeight(float headHeight) {
        // This stub stores the value as pixels, as do the other height setters below, while the
        // library takes these heights in dp and converts them to pixels.
        this.headHeight = headHeight;
    }

    /** Farthest the header opens, in pixels. */
    public void setMaxHeadHeight(float maxHeadHeight) {
        this.maxHeadHeight = maxHeadHeight;
    }

    /** Pull distance, in pixels, from which a release loads more. */
    public void setBottomHeight(float bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    /** Farthest the footer opens, in pixels. */
    public void setMaxBottomHeight(float maxBottomHeight) {
        this.maxBottomHeight = maxBottomHeight;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Kept for callers; this layout never bounces a fling at the content's edges, which is the
     * behaviour with over-scroll switched off.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public boolean isEnableOverScroll() {
        return enableOverScroll;
    }

    /** Shows the last refresh time in the header, when the header is a ProgressWheelView. */
    public void setHeaderLayoutTextViewTime(String time) {
        if (headerView instanceof ProgressWheelView) {
            ((ProgressWheelView) headerView).setTextViewTime(time);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Opens the header and refreshes, as if the user had pulled it. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loadingMore && headerView != null) {
                    beginRefresh();
                }
            }
        });
    }

    /** Opens the footer and loads more, as if the user had pulled it. */
    public void startLoadMore() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loadingMore && bottomView != null) {
                    beginLoadMore();
                }
            }
        });
    }

    /** Ends a refresh: the header closes and is reset. */
    public void finishRefreshing() {
        if (headerView == null) {
            refreshing = false;
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                animateHeader(0, new Runnable() {
                    @Override
                    public void run() {
                        refreshing = false;
                        headerView.reset();
                        if (listener != null) {
                            listener.onFinishRefresh();
                        }
                    }
                });
            }
        });
    }

    /** Ends a load-more: the footer closes and is reset. */
    public void finishLoadmore() {
        if (bottomView == null) {
            loadingMore = false;
            return;
        }
        bottomView.onFinish();
        animateBottom(0, new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                bottomView.reset();
                if (listener != null) {
                    listener.onFinishLoadMore();
                }
            }
        });
    }

    private boolean canContentScroll(int direction) {
        View content = getContentView();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && enableRefresh && headerView != null && !canContentScroll(-1)) {
                        dragState = PULL_DOWN;
                        downY = ev.getY();
                        return true;
                    }
                    if (dy < 0 && enableLoadmore && bottomView != null && !canContentScroll(1)) {
                        dragState = PULL_UP;
                        downY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragState = IDLE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (dragState == IDLE && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && headerView != null) {
                        dragState = PULL_DOWN;
                    } else if (dy < 0 && enableLoadmore && bottomView != null) {
                        dragState = PULL_UP;
                    }
                    downY = event.getY();
                    dy = 0;
                }
                if (dragState == PULL_DOWN) {
                    setHeaderOffset(Math.max(0, Math.min(maxHeadHeight, dy * DRAG_RATE)));
                    float fraction = headerOffset / headHeight;
                    headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
                    if (listener != null) {
                        listener.onPullingDown(this, fraction);
                    }
                } else if (dragState == PULL_UP) {
                    setBottomOffset(Math.max(0, Math.min(maxBottomHeight, -dy * DRAG_RATE)));
                    float fraction = bottomOffset / bottomHeight;
                    bottomView.onPullingUp(fraction, maxBottomHeight, bottomHeight);
                    if (listener != null) {
                        listener.onPullingUp(this, fraction);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = dragState;
                dragState = IDLE;
                if (state == PULL_DOWN) {
                    releaseHeader();
                } else if (state == PULL_UP) {
                    releaseBottom();
                }
                return true;
            default:
                return true;
        }
    }

    private void releaseHeader() {
        if (headerOffset >= headHeight) {
            beginRefresh();
            return;
        }
        if (listener != null) {
            listener.onPullDownReleasing(this, headerOffset / headHeight);
            listener.onRefreshCanceled();
        }
        animateHeader(0, new Runnable() {
            @Override
            public void run() {
                headerView.reset();
            }
        });
    }

    private void releaseBottom() {
        if (bottomOffset >= bottomHeight) {
            beginLoadMore();
            return;
        }
        if (listener != null) {
            listener.onPullUpReleasing(this, bottomOffset / bottomHeight);
            listener.onLoadmoreCanceled();
        }
        animateBottom(0, new Runnable() {
            @Override
            public void run() {
                bottomView.reset();
            }
        });
    }

    private void beginRefresh() {
        refreshing = true;
        animateHeader(headHeight, null);
        headerView.startAnim(maxHeadHeight, headHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        animateBottom(bottomHeight, null);
        bottomView.startAnim(maxBottomHeight, bottomHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void setHeaderOffset(float offset) {
        headerOffset = offset;
        headerContainer.getLayoutParams().height = (int) offset;
        headerContainer.requestLayout();
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void setBottomOffset(float offset) {
        bottomOffset = offset;
        bottomContainer.getLayoutParams().height = (int) offset;
        bottomContainer.requestLayout();
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(-offset);
        }
    }

    private void animateHeader(float target, final Runnable end) {
        startAnimator(headerOffset, target, true, end);
    }

    private void animateBottom(float target, final Runnable end) {
        startAnimator(bottomOffset, target, false, end);
    }

    private void startAnimator(float from, float to, final boolean header, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (header) {
                    setHeaderOffset(value);
                    if (!refreshing && headerView != null) {
                        headerView.onPullReleasing(value / headHeight, maxHeadHeight, headHeight);
                    }
                } else {
                    setBottomOffset(value);
                    if (!loadingMore && bottomView != null) {
                        bottomView.onPullReleasing(value / bottomHeight, maxBottomHeight, bottomHeight);
                    }
                }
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
