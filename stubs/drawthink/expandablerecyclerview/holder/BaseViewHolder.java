package drawthink.expandablerecyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for ExpandableRecyclerView's BaseViewHolder: a row holder for group rows and child rows
 * alike. Subclasses name the id of the group part and of the child part of their rows; the part
 * falls back to the whole row when the row has no view with that id.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_PARENT = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    protected final Context ctx;
    protected final int viewType;

    public BaseViewHolder(Context ctx, View itemView, int viewType) {
        super(itemView);
        this.ctx = ctx;
        this.viewType = viewType;
    }

    public abstract int getChildViewResId();

    public abstract int getGroupViewResId();

    public View getGroupView() {
        View view = itemView.findViewById(getGroupViewResId());
        return view == null ? itemView : view;
    }

    public View getChildView() {
        View view = itemView.findViewById(getChildViewResId());
        return view == null ? itemView : view;
    }

    public int getViewType() {
        return viewType;
    }
}
