/*
 * Creates or reuses the view of one list row and caches its child views by id. get is the only way
 * in: it returns the holder stored as a recycled row's tag when that row came from the same
 * layout. Otherwise it inflates and tags a new row. The setters go through getView's cache and
 * cast the view to TextView.
 */
package com.selsatec.installer.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of {@link BaseListAdapter}: inflates one row layout, keeps itself as the row view's
 * tag and caches the child views looked up by id. A recycled row keeps its holder; only the
 * position is moved on to the row being bound.
 */
public class ViewHolder2 {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;
    /** Layout the row was inflated from. */
    public final int layoutId;

    private ViewHolder2(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises the row later; if other code replaces this tag, the row is
        // never reused.
        this.convertView.setTag(this);
    }

    /**
     * Returns the holder of a recycled row of the same layout, moved to position, or a freshly
     * inflated one.
     */
    static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder2) {
            ViewHolder2 holder = (ViewHolder2) convertView.getTag();
            // On a layout mismatch the recycled view is dropped and a new row is inflated.
            if (holder.layoutId == layoutId) {
                holder.position = position;
                return holder;
            }
        }
        return new ViewHolder2(context, parent, layoutId, position);
    }

    public View getConvertView() {
        return convertView;
    }

    /** Position of the row this holder was last bound to. */
    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row yields null, which SparseArray.get cannot tell from an absent
        // key, so that id is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setGravity(int viewId, int gravity) {
        TextView view = getView(viewId);
        view.setGravity(gravity);
    }
}
