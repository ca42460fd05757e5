package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Indicator contract of shizhefei ViewPagerIndicator (com.shizhefei:ViewPagerIndicator):
 * a row of tabs built by an {@link IndicatorAdapter}, one of which is selected.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    int getPreSelectItem();

    View getItemView(int item);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    OnItemSelectedListener getOnItemSelectListener();

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    void setScrollBar(ScrollBar scrollBar);

    /** Follows a pager being dragged: position plus positionOffset is where the bar should be. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Called when a tab is clicked, with the tab view, the clicked index and the index selected before. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Tells a tab view how selected it is: 1 for the selected tab, 0 for the others, between while sliding. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Builds the tab views; {@link #notifyDataSetChanged()} makes the indicator build them again. */
    abstract class IndicatorAdapter {

        private final List<Runnable> observers = new ArrayList<Runnable>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<Runnable>(observers)) {
                observer.run();
            }
        }

        public void registDataSetObserver(Runnable observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unRegistDataSetObserver(Runnable observer) {
            observers.remove(observer);
        }
    }
}
