package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * Stand-in for ViewPagerIndicator's ScrollBar: the mark drawn under the selected tab. The indicator
 * gives the bounds of the selected tab (moving between two tabs while a pager slides).
 */
public interface ScrollBar {

    void draw(Canvas canvas, int tabLeft, int tabTop, int tabRight, int tabBottom);
}
