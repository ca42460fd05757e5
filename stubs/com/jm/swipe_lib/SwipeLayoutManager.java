package com.jm.swipe_lib;

/**
 * Stand-in for swipe_lib's SwipeLayoutManager (com.jm.swipe_lib, a module of the original project): keeps
 * track of the one {@link SwipeLayout} that is open, so that opening or touching another row closes
 * it first, and {@link #quickClose()} can shut it at once (for example before a row's action runs).
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();

    private SwipeLayout openLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    /** Records the row that is open now (null: none). */
    public void setSwipeLayout(SwipeLayout layout) {
        this.openLayout = layout;
    }

    public SwipeLayout getSwipeLayout() {
        return openLayout;
    }

    /** Clears the record when this row is the recorded one. */
    public void clearCurrentLayout(SwipeLayout layout) {
        if (openLayout == layout) {
            openLayout = null;
        }
    }

    /** A row may be swiped when no row is open, or when it is the open one. */
    public boolean isShouldSwipe(SwipeLayout layout) {
        return openLayout == null || openLayout == layout;
    }

    /** Closes the open row without animation. */
    public void quickClose() {
        SwipeLayout layout = openLayout;
        openLayout = null;
        if (layout != null) {
            layout.quickClose();
        }
    }

    /** Closes the open row with the slide animation. */
    public void closeCurrentLayout() {
        SwipeLayout layout = openLayout;
        if (layout != null) {
            layout.close();
        }
    }
}
