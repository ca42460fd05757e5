/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them. Positions map as headers, then inner items, then footers. Each header or footer has
 * its own view type, its key in the sparse array, which lets onCreateViewHolder tell it apart from
 * inner types. Only inner positions, shifted by the header count, reach the wrapped adapter. On
 * attach it installs a grid span lookup that stretches headers and footers across the row.
 */
package com.selsatec.installer.recycler.headerfooter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selsatec.installer.recycler.adapter.HeaderCountAdapter;
import com.selsatec.installer.base.recycler.holder.RecyclerViewHolder;
import com.selsatec.installer.recycler.span.GridSpanHelper;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    /**
     * The adapter actually set on the RecyclerView, captured on attach; it is the one notified
     * when headers change.
     */
    private RecyclerView.Adapter recyclerAdapter;
    SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    private boolean isFooterViewPos(int i) {
        return i >= getHeadersCount() + getInnerItemCount();
    }

    private boolean isHeaderViewPos(int i) {
        return i < getHeadersCount();
    }

    public void addHeaderView(View view) {
        if (indexOfHeader(view) == -1) {
            // Keys start at 100000 and grow by one, so the second header gets 100001. Inner view
            // types must stay out of this range, or onCreateViewHolder would return a header
            // holder for them.
            this.headerViews.put(this.headerViews.size() + 100000, view);
            if (this.recyclerAdapter != null) {
                this.recyclerAdapter.notifyDataSetChanged();
            }
            RecyclerView.Adapter adapter = this.innerAdapter;
            // Keeps a HeaderCountAdapter's headerCount equal to the number of headers added here.
            if (adapter instanceof HeaderCountAdapter) {
                ((HeaderCountAdapter) adapter).headerCount++;
            }
        }
    }

    public int getFootersCount() {
        return this.footerViews.size();
    }

    public int getHeadersCount() {
        return this.headerViews.size();
    }

    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getInnerItemCount();
    }

    public int getItemViewType(int i) {
        if (isHeaderViewPos(i)) {
            return this.headerViews.keyAt(i);
        }
        if (isFooterViewPos(i)) {
            // With 2 headers and 5 inner items, position 7 is the first footer (key index 0), and
            // position 3 maps to inner position 1.
            return this.footerViews.keyAt(i - getHeadersCount() - getInnerItemCount());
        }
        return this.innerAdapter.getItemViewType(i - getHeadersCount());
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerAdapter = recyclerView.getAdapter();
        GridSpanHelper.bindSpanSizeLookup(this.innerAdapter, recyclerView, new HeaderFooterSpanCallback(this));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (isHeaderViewPos(i) || isFooterViewPos(i)) {
            return;
        }
        this.innerAdapter.onBindViewHolder(viewHolder, i - getHeadersCount());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.headerViews.get(i) != null) {
            return RecyclerViewHolder.createViewHolder(viewGroup.getContext(), this.headerViews.get(i));
        }
        if (this.footerViews.get(i) != null) {
            return RecyclerViewHolder.createViewHolder(viewGroup.getContext(), this.footerViews.get(i));
        }
        return this.innerAdapter.onCreateViewHolder(viewGroup, i);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        this.innerAdapter.onViewAttachedToWindow(viewHolder);
        // Staggered grids use no span lookup, so full width is set per holder once its layout
        // position is known.
        int layoutPosition = viewHolder.getLayoutPosition();
        if (isHeaderViewPos(layoutPosition) || isFooterViewPos(layoutPosition)) {
            GridSpanHelper.setFullSpan2(viewHolder);
        }
    }

    private int getInnerItemCount() {
        return this.innerAdapter.getItemCount();
    }

    /**
     * Returns the view type key, not the list index, or -1 when the view was never added. Views
     * are compared by identity.
     */
    public int indexOfHeader(View view) {
        for (int i = 0; i < this.headerViews.size(); i++) {
            int keyAt = this.headerViews.keyAt(i);
            if (this.headerViews.get(keyAt) == view) {
                return keyAt;
            }
        }
        return -1;
    }

}
