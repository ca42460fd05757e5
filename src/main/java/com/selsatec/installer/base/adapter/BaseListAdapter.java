/*
 * Binds items to ListView or GridView rows. getView takes the row layout from the callback or
 * itemLayoutId, ViewHolder2.get reuses or inflates the row, and the subclass's convert fills it.
 * Without a callback every row is view type 0 of a single type. The data methods change items in
 * place or replace it, and all of them except remove then call notifyDataSetChanged.
 */
package com.selsatec.installer.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's ListView/GridView adapters. Rows are built through {@link ViewHolder2} and
 * bound by the subclass in {@link #convert}. The list passed in is kept as it is (not copied), so
 * a caller that changes its own list sees the change on the next notifyDataSetChanged.
 * <p>
 * Either every row uses one layout (itemLayoutId), or an {@link ActionCallback} picks the view
 * type and layout of each row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * The same context, under the two names the subclasses use. Public, like items, because the
     * click listener classes of the subclasses read them.
     */
    public Context context;
    public Context mContext;
    public List<T> items;
    protected int itemLayoutId;
    private ActionCallback<T> callback;

    public BaseListAdapter(Context context, int itemLayoutId, List<T> items) {
        this.context = context;
        this.mContext = context;
        this.itemLayoutId = itemLayoutId;
        this.items = items;
    }

    public BaseListAdapter(Context context, List<T> items, ActionCallback<T> callback) {
        // Layout 0 is stored, but getView never uses itemLayoutId while a callback is set.
        this(context, 0, items);
        this.callback = callback;
    }

    protected abstract void convert(ViewHolder2 holder, T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Not checked: a null list or a position outside 0 to getCount()-1 throws here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return callback == null ? 1 : callback.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The callback is handed the same item that getView will bind.
        return callback == null ? 0 : callback.getViewType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int layoutId = callback == null ? itemLayoutId : callback.getLayoutId(position, item);
        // Passing the layout lets ViewHolder2 refuse a recycled row of another layout when the
        // callback mixes layouts.
        ViewHolder2 holder = ViewHolder2.get(context, convertView, parent, layoutId, position);
        convert(holder, item);
        return holder.getConvertView();
    }

    /** Shows list (null shows nothing); the list is kept, not copied. */
    public void setData(List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /** Appends the rows of list. */
    public void addData(List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends into the list the caller passed in, if any, so that list grows too; a null
        // argument throws from addAll.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends one row. */
    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        notifyDataSetChanged();
    }

    /** Drops item from the list; the caller refreshes the view. */
    public void remove(T item) {
        if (items != null) {
            // Only the first element equal to item is removed.
            items.remove(item);
        }
    }
}
