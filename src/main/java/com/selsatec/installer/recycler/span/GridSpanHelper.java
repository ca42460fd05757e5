/*
 * Lets a wrapping adapter control how many columns each item spans in a GridLayoutManager or a
 * StaggeredGridLayoutManager. bindSpanSizeLookup layers a callback-driven lookup over the grid's
 * existing one, and setFullSpan2 marks a staggered item as spanning every column.
 */
package com.selsatec.installer.recycler.span;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanHelper {

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup gridSpanSizeLookup, int i);
    }

    public static void bindSpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, SpanSizeCallback spanSizeCallback) {
        // Attaching the wrapped adapter first lets it install its own lookup, which is then
        // captured below as the original and still consulted for inner items.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager2 = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager2.getSpanSizeLookup();
            GridLayoutManager.SpanSizeLookup spanSizeDelegate = new GridSpanSizeDelegate(spanSizeCallback, layoutManager2, spanSizeLookup);
            layoutManager2.setSpanSizeLookup(spanSizeDelegate);
            layoutManager2.setSpanCount(layoutManager2.getSpanCount());
        }
    }

    public static void setFullSpan2(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout managers are left untouched.
        if (layoutParams != null && layoutParams instanceof  StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            layoutParams2.setFullSpan(true);
        }
    }
}
