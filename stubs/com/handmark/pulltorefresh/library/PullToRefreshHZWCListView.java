package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.listview.HZWCListView;

/**
 * Stand-in for the PullToRefreshHZWCListView of the app's pull-to-refresh fork: a pull-to-refresh
 * {@link HZWCListView}.
 */
public class PullToRefreshHZWCListView extends PullToRefreshAdapterViewBase<HZWCListView> {

    public PullToRefreshHZWCListView(Context context) {
        super(context);
    }

    public PullToRefreshHZWCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HZWCListView createRefreshableView(Context context, AttributeSet attrs) {
        HZWCListView listView = new HZWCListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
