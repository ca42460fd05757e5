package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView, with the app fork's scroll reporting:
 * a pull-to-refresh {@link ScrollView} that tells an {@link OnScrollChangeListener} its vertical
 * scroll position whenever it scrolls. Pulling down starts at the top, pulling up at the bottom.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** Told the scroll view's vertical scroll position, in pixels, after each scroll. */
    public interface OnScrollChangeListener {
        void OnHandleScrollChangeListener(int scrollY);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (onScrollChangeListener != null) {
                    onScrollChangeListener.OnHandleScrollChangeListener(t);
                }
            }
        };
        scrollView.setId(android.R.id.list);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            // With no child the stub allows a pull up; Android-PullToRefresh returns false here,
            // so no pull up starts.
            return true;
        }
        return scrollView.getScrollY() >= Math.max(0, child.getHeight() - scrollView.getHeight());
    }
}
