package com.handmark.pulltorefresh.library.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the HZWCListView of the app's pull-to-refresh fork: the list inside
 * PullToRefreshHZWCListView. Callers use it as a plain ListView (scrolling, selection, posting
 * tasks); nothing more of it is used.
 */
public class HZWCListView extends ListView {

    public HZWCListView(Context context) {
        super(context);
    }

    public HZWCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZWCListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
