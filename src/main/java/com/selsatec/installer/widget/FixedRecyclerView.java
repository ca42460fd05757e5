/*
 * Extends RecyclerView so that upward scroll checks also count a first child sticking out above
 * the top edge, even when the default check reports no further scrolling.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean canScrollVertically(int direction) {
        boolean original = super.canScrollVertically(direction);

        // Negative directions mean up; zero also takes this branch.
        if (direction < 1) {
            // also report scrollable upwards while the first child is partly above the top edge
            boolean result = original || (getChildAt(0) != null && getChildAt(0).getTop() < 0);

            return result;
        } else {
            return original;
        }
    }
}
