/*
 * Decides grid span sizes for the header/footer adapter. Header and footer rows take the full span
 * count, while inner items keep the size from the lookup installed before wrapping, or 1 if there
 * was none.
 */
package com.selsatec.installer.recycler.headerfooter;

import android.support.v7.widget.GridLayoutManager;

import com.selsatec.installer.recycler.span.GridSpanHelper;

class HeaderFooterSpanCallback implements GridSpanHelper.SpanSizeCallback {
    final HeaderFooterAdapter adapter;

    HeaderFooterSpanCallback(HeaderFooterAdapter headerFooterAdapter) {
        this.adapter = headerFooterAdapter;
    }

    public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup gridSpanSizeLookup, int i) {
        int itemViewType = this.adapter.getItemViewType(i);
        // Looking up by view type works because header and footer types are their keys in these
        // arrays.
        if (this.adapter.headerViews.get(itemViewType) != null) {
            return gridLayoutManager.getSpanCount();
        }
        if (this.adapter.footerViews.get(itemViewType) != null) {
            return gridLayoutManager.getSpanCount();
        }
        if (gridSpanSizeLookup != null) {
            return gridSpanSizeLookup.getSpanSize(i);
        }
        return 1;
    }
}
