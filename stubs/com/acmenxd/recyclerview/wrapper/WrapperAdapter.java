package com.acmenxd.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the acmenxd RecyclerView library (internal part): an adapter that shows another adapter's rows among rows of its
 * own (headers, footers, a load-more row), and maps its positions to the wrapped adapter's.
 */
public interface WrapperAdapter {

    RecyclerView.Adapter getInnerAdapter();

    /** The wrapped adapter's position for this position, or -1 when the row is the wrapper's own. */
    int toInnerPosition(int position);
}
