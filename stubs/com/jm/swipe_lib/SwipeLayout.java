package com.jm.swipe_lib;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for swipe_lib's SwipeLayout: a list row with two children, the content (first child) and the
 * action ("delete") view (second child) hidden at its right. Dragging the content left slides the
 * action view in; released past half its width the row opens, otherwise it closes. Only one row
 * is open at a time ({@link SwipeLayoutManager}): touching another row closes the open one.
 */
public class SwipeLayout extends FrameLayout {

    public enum SwipeState {
        CLOSE, OPEN, SWIPING
    }

    private View contentView;
    private View deleteView;
    private int deleteWidth;
    private int offset; // content's left edge, from -deleteWidth (open) to 0 (closed)
    private SwipeState state = SwipeState.CLOSE;
    private float downX, downY;
    private final ViewDragHelper dragHelper;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public View getContentView() {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    public View getDeleteView() {
        if (deleteView == null && getChildCount() > 1) {
            deleteView = getChildAt(1);
        }
        return deleteView;
    }

    public SwipeState getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getContentView();
        getDeleteView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View delete = getDeleteView();
        deleteWidth = delete == null || delete.getVisibility() == GONE ? 0 : delete.getMeasuredWidth();
        if (offset < -deleteWidth) {
            offset = -deleteWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View content = getContentView();
        if (content != null) {
            content.layout(offset, 0, offset + width, height);
        }
        View delete = getDeleteView();
        if (delete != null) {
            delete.layout(offset + width, 0, offset + width + delete.getMeasuredWidth(), height);
        }
        for (int i = 2; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            // another row is open: this touch closes it and goes no further
            SwipeLayoutManager.getInstance().closeCurrentLayout();
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                if (dx > dy) {
                    // horizontal: keep the list from scrolling
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    /** Slides the action view in. */
    public void open() {
        View content = getContentView();
        if (content != null && dragHelper.smoothSlideViewTo(content, -deleteWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setOffset(-deleteWidth);
        }
    }

    /** Slides the action view out. */
    public void close() {
        View content = getContentView();
        if (content != null && dragHelper.smoothSlideViewTo(content, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setOffset(0);
        }
    }

    /** Closes at once, without animation. */
    public void quickClose() {
        dragHelper.abort();
        setOffset(0);
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        requestLayout();
        updateState();
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void updateState() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (offset == 0) {
            state = SwipeState.CLOSE;
            manager.clearCurrentLayout(this);
        } else if (offset == -deleteWidth) {
            state = SwipeState.OPEN;
            manager.setSwipeLayout(this);
        } else {
            state = SwipeState.SWIPING;
            manager.setSwipeLayout(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return deleteWidth > 0 && (child == getContentView() || child == getDeleteView());
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return deleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == getContentView()) {
                return Math.max(-deleteWidth, Math.min(0, left));
            }
            int width = getWidth();
            return Math.max(width - deleteWidth, Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int width = getWidth();
            offset = changedView == getContentView() ? left : left - width;
            View content = getContentView();
            View delete = getDeleteView();
            if (changedView == content && delete != null) {
                delete.layout(offset + width, 0, offset + width + delete.getMeasuredWidth(), getHeight());
            } else if (changedView == delete && content != null) {
                content.layout(offset, 0, offset + width, getHeight());
            }
            updateState();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (xvel < -500 || (xvel <= 500 && offset < -deleteWidth / 2)) {
                open();
            } else {
                close();
            }
        }
    }
}
