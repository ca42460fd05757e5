package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Stand-in for ViewPagerIndicator's OnTransitionTextListener: colours (and optionally sizes) the tab text
 * between the unselected and the selected look according to how selected the tab is. The text
 * view is the tab itself, or the first TextView inside it.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    /** Colours given as resource ids. */
    public final OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(context.getResources().getColor(selectColorId), context.getResources().getColor(unSelectColorId));
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Text sizes in pixels; a negative size leaves the size alone. */
    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * This stub searches the tab and its descendants for the first TextView and gives null when
     * there is none, so onTransition then leaves the tab alone; the library's method only casts
     * the tab itself to TextView, so a tab of another kind fails there unless a subclass overrides
     * it.
     */
    public TextView getTextView(View tabItemView, int position) {
        if (tabItemView instanceof TextView) {
            return (TextView) tabItemView;
        }
        if (tabItemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabItemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = getTextView(group.getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static int blend(int from, int to, float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * p);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * p);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * p);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * p);
        return Color.argb(a, r, g, b);
    }
}
