/*
 * Overrides only onMeasure, replacing the height spec with an open AT_MOST one while keeping the
 * width spec, so any height set in the layout has no effect on the list.
 */
package mivania.libdialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a ScrollView (or a list header): it measures itself as tall as all
 * its rows, so it never scrolls on its own and the outer view scrolls the whole page.
 */
public class ScrollListview extends ListView {

    public ScrollListview(Context context) {
        super(context);
    }

    public ScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, with AT_MOST: the list takes the height of
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through untouched, so the list still fits the width the parent
        // gives it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
