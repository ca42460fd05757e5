package com.acmenxd.recyclerview.listener;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Stand-in for the acmenxd RecyclerView library's OnLoadMoreListener: called by LoadMoreWrapper when its
 * load-more row scrolls into view (and the row is enabled), or when the row is tapped. The view is
 * the LoadMoreLayout.
 */
public abstract class OnLoadMoreListener {

    public abstract void onLoadMore(@NonNull View loadMoreView);

    public void onLoadMoreClick(@NonNull View loadMoreView) {
        onLoadMore(loadMoreView);
    }
}
