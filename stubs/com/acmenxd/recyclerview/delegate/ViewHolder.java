/*
 * Keeps views found by id in a SparseArray keyed by that id, and holds the Context it was created
 * with for getContext.
 */
package com.acmenxd.recyclerview.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the acmenxd RecyclerView library's ViewHolder (com.acmenxd:recyclerview): a row holder that
 * finds views by id inside its row once and then serves them from a cache.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;

    public ViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public static ViewHolder createViewHolder(@NonNull Context context, @NonNull View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }
}
