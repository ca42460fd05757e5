/*
 * Wraps one RecyclerView row and caches its child views by id; the two factories build it either
 * from a ready view or by inflating a layout.
 */
package com.selsatec.installer.base.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * General RecyclerView holder: wraps a row view (inflated from a layout, or a ready header or
 * footer view) and caches the child views looked up by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** Holder of a ready view (a header or footer). */
    public static RecyclerViewHolder createViewHolder(Context context, View itemView) {
        // context is not used; the view is wrapped as given.
        return new RecyclerViewHolder(itemView);
    }

    /** Holder of a row inflated from layoutId. */
    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: RecyclerView attaches the row, while parent supplies the layout
        // params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, which SparseArray.get cannot tell from a
        // missing key, so that id is searched again each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
