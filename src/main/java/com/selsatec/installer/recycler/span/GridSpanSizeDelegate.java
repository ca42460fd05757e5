/*
 * Span size lookup that forwards every position to a SpanSizeCallback. It hands the callback the
 * grid layout manager and the lookup it replaced, so the callback can fall back to the earlier
 * sizes.
 */
package com.selsatec.installer.recycler.span;

import android.support.v7.widget.GridLayoutManager;

final class GridSpanSizeDelegate extends GridLayoutManager.SpanSizeLookup {
    final GridSpanHelper.SpanSizeCallback delegate;
    final GridLayoutManager layoutManager;
    final GridLayoutManager.SpanSizeLookup originalLookup;

    GridSpanSizeDelegate(GridSpanHelper.SpanSizeCallback spanSizeCallback, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.delegate = spanSizeCallback;
        this.layoutManager = gridLayoutManager;
        this.originalLookup = spanSizeLookup;
    }

    public int getSpanSize(int i) {
        return this.delegate.getSpanSize(this.layoutManager, this.originalLookup, i);
    }
}
