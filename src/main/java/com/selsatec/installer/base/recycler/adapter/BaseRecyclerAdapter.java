/*
 * Binds list items to RecyclerView rows that all share one layout. onCreateViewHolder inflates
 * layoutId through RecyclerViewHolder, and onBindViewHolder passes the item at the adapter
 * position to the subclass's convert. headerCount is inherited from HeaderCountAdapter.
 */
package com.selsatec.installer.base.recycler.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selsatec.installer.base.recycler.holder.RecyclerViewHolder;
import com.selsatec.installer.recycler.adapter.HeaderCountAdapter;

import java.util.List;

/**
 * Base of the single-layout RecyclerView adapters: every row is inflated from layoutId and bound by
 * the subclass in {@link #convert}. The list passed in is kept as it is (not copied).
 */
public abstract class BaseRecyclerAdapter<T> extends HeaderCountAdapter<RecyclerViewHolder> {
    public Context context;
    public List<T> items;
    protected int layoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row uses layoutId.
        return RecyclerViewHolder.createViewHolder(context, parent, layoutId);
    }

    /**
     * convert is handed the row's position in the list as shown, the header rows of a wrapping
     * HeaderFooterAdapter counted (the first item of a list with one header gets 1).
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The list is indexed with the unshifted position, so only the value given to convert
        // includes the headers; a null list is never indexed because getItemCount then returns 0.
        convert(holder, items.get(position), position + headerCount);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
