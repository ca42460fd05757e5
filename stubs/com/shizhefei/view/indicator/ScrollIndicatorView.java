package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView: a horizontally scrolling row of tabs built by an
 * {@link Indicator.IndicatorAdapter}. Tabs share out the width when they are narrower than the
 * view. The selected tab is marked selected (so state colour lists apply), gets the transition
 * listener's percent 1, is scrolled into the middle, and has the scroll bar drawn under it. A click
 * on a tab selects it and reports it to the {@link Indicator.OnItemSelectedListener}.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabContainer;
    private final List<View> tabViews = new ArrayList<View>();
    private final Runnable dataObserver = new Runnable() {
        @Override
        public void run() {
            rebuildTabs();
        }
    };

    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem = 0;
    private int preSelectItem = -1;
    /** Where the bar is while a pager slides: page index plus fraction towards the next page. */
    private float barPosition = 0f;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unRegistDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registDataSetObserver(dataObserver);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        List<View> old = new ArrayList<View>(tabViews);
        tabViews.clear();
        tabContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View convert = i < old.size() ? old.get(i) : null;
            View tab = adapter.getView(i, convert, tabContainer);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            LinearLayout.LayoutParams params;
            ViewGroup.LayoutParams given = tab.getLayoutParams();
            if (given != null && given.width > 0) {
                params = new LinearLayout.LayoutParams(given.width, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            tabContainer.addView(tab, params);
            tabViews.add(tab);
        }
        if (currentItem >= count) {
            currentItem = count == 0 ? 0 : count - 1;
        }
        barPosition = currentItem;
        updateTabStates();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabViews.size();
        if (count == 0) {
            // remembered until tabs exist
            currentItem = Math.max(0, item);
            return;
        }
        if (item < 0 || item >= count) {
            return;
        }
        if (item != currentItem) {
            preSelectItem = currentItem;
        }
        currentItem = item;
        barPosition = item;
        updateTabStates();
        scrollToTab(item, anim);
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabViews.size() ? tabViews.get(item) : null;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTabStates();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    /**
     * Replaces the scroll bar with a plain colour bar when {@code custom} is true: {@code heightDp}
     * high and narrowed by {@code insetDp} at each end (both in dp). False removes the bar.
     */
    public void setCustomScrollBar(boolean custom, int color, int heightDp, int insetDp) {
        if (!custom) {
            setScrollBar(null);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        ColorBar bar = new ColorBar(getContext(), color, Math.round(heightDp * density));
        bar.setWidthInsets(Math.round(insetDp * density));
        setScrollBar(bar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        barPosition = position + positionOffset;
        if (onTransitionListener != null && position >= 0 && position < tabViews.size()) {
            onTransitionListener.onTransition(tabViews.get(position), position, 1f - positionOffset);
            if (position + 1 < tabViews.size() && positionOffset > 0f) {
                onTransitionListener.onTransition(tabViews.get(position + 1), position + 1, positionOffset);
            }
        }
        invalidate();
    }

    private void updateTabStates() {
        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1f : 0f);
            }
        }
    }

    private void scrollToTab(final int item, final boolean anim) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = getItemView(item);
                if (tab == null) {
                    return;
                }
                int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                if (anim) {
                    smoothScrollTo(Math.max(0, target), 0);
                } else {
                    scrollTo(Math.max(0, target), 0);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || tabViews.isEmpty()) {
            return;
        }
        int index = (int) Math.floor(barPosition);
        float fraction = barPosition - index;
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        View from = tabViews.get(index);
        int left = from.getLeft();
        int right = from.getRight();
        if (fraction > 0f && index + 1 < tabViews.size()) {
            View to = tabViews.get(index + 1);
            left += (int) ((to.getLeft() - left) * fraction);
            right += (int) ((to.getRight() - right) * fraction);
        }
        int offset = tabContainer.getLeft();
        scrollBar.draw(canvas, offset + left, tabContainer.getTop(), offset + right, tabContainer.getBottom());
    }
}
