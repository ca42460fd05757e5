/*
 * Flattens trees of BaseBean nodes into one row list for a vlayout section. setData and addItem
 * put in top nodes, and addVisibleSubItems inserts, depth-first, the sub items of every expanded
 * node. updateItem, expand and collapse rebuild only the rows under one node. Those rows are found
 * by tree level alone: they are the following rows whose id is larger than the node's, so a sub
 * item's id must exceed its parent's.
 */
package com.selsatec.installer.base.vlayout.delegate;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.selsatec.installer.base.adapter.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout section that shows a tree of {@link BaseBean} nodes as a flat list of rows: a node is
 * followed by its sub items when it is expanded (recursively). The view type of a row is the
 * node's getType(). Subclasses create and bind the holders.
 * <p>
 * Every change to the rows ends in notifyDataSetChanged, so callers may also notify on their own
 * afterwards.
 */
public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder2> {

    /** Listener of the cabinet tree. */
    public interface OnItemClickListener {
        void onItemClick(BaseBean bean);

        void onItemLongClick(BaseBean bean);
    }

    /** Listener of the menu tree. */
    public interface ItemEventListener {
        void onItemClick(BaseBean bean);

        void onItemCollapse(BaseBean bean);
    }

    /**
     * Depth-first order. E.g. expanded group A (id 0) with children B and C (id 1), B expanded
     * with grandson D (id 2), gives A, B, D, C.
     */
    private final List<BaseBean> rows = new ArrayList<>();
    private OnItemClickListener clickListener;
    private ItemEventListener eventListener;

    public void setListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setListener(ItemEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public BaseBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getType();
    }

    /**
     * Shows the nodes of list (null ones skipped), each with its expanded sub items. null keeps
     * the rows and only redraws them.
     */
    public void setData(List<? extends BaseBean> list) {
        if (list != null) {
            rows.clear();
            for (BaseBean bean : list) {
                if (bean != null) {
                    rows.add(bean);
                    // rows.size() is the slot right after bean, so its shown subtree follows it.
                    addVisibleSubItems(bean, rows.size());
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The shown rows; the adapter's own list, so it reflects later changes. */
    public List<BaseBean> getData() {
        return rows;
    }

    /** Same as {@link #getData()}. */
    public List<BaseBean> getItems() {
        return rows;
    }

    /**
     * The shown rows of tree level id (below false) or of the levels under it (below true), as a
     * new list.
     */
    public List<BaseBean> getItems(int id, boolean below) {
        List<BaseBean> result = new ArrayList<>();
        for (BaseBean bean : rows) {
            // below compares with >, so id 0 with below true returns every child and grandson row.
            if (below ? bean.id > id : bean.id == id) {
                result.add(bean);
            }
        }
        return result;
    }

    /** The shown rows of tree level id and row type type, as a new list. */
    public List<BaseBean> queryItems(int id, int type) {
        List<BaseBean> result = new ArrayList<>();
        for (BaseBean bean : rows) {
            if (bean.id == id && bean.getType() == type) {
                result.add(bean);
            }
        }
        return result;
    }

    /** Appends a node (and its sub items when expanded). */
    public void addItem(BaseBean bean) {
        // Duplicates are not checked. A node added twice is shown twice, and the indexOf-based
        // methods act on its first copy.
        rows.add(bean);
        addVisibleSubItems(bean, rows.size());
        notifyDataSetChanged();
    }

    /** Same as {@link #addItem(BaseBean)}. */
    public void addData(BaseBean bean) {
        addItem(bean);
    }

    /** Removes a node's row and the rows of its shown sub items. */
    public void removeItem(BaseBean bean) {
        int position = rows.indexOf(bean);
        if (position >= 0) {
            // Sub rows go first, while position still points at the node. Removing the node first
            // would shift its first sub row onto position, where the scan from position + 1 would
            // miss it.
            removeShownSubItems(bean, position);
            rows.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws a shown node after its sub items or isExpand changed: the rows under it are rebuilt
     * from its current sub items.
     */
    public void updateItem(BaseBean bean) {
        int position = rows.indexOf(bean);
        if (position >= 0) {
            // Clearing then re-adding handles expand, collapse and changed children alike. With
            // the example above, collapsing A removes B, D and C, and expanding it again
            // re-inserts B, D, C while B stays expanded.
            removeShownSubItems(bean, position);
            addVisibleSubItems(bean, position + 1);
        }
        notifyDataSetChanged();
    }

    /** Expands a node; when it is shown, its sub items are shown under it. */
    public void expand(BaseBean bean) {
        // A node that is not shown only gets the flag; its sub items appear once it is added or
        // shown through its parent.
        bean.isExpand = true;
        updateItem(bean);
    }

    /** Collapses a node, hides the rows under it and tells the ItemEventListener. */
    public void collapse(BaseBean bean) {
        bean.isExpand = false;
        updateItem(bean);
        if (eventListener != null) {
            eventListener.onItemCollapse(bean);
        }
    }

    /** Removes every row. */
    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    /** Hands a tapped node to the listeners (the cabinet tree loads the cabinet's modules). */
    public void performItemClick(BaseBean bean) {
        if (clickListener != null) {
            clickListener.onItemClick(bean);
        }
        if (eventListener != null) {
            eventListener.onItemClick(bean);
        }
    }

    /** Inserts the sub items of an expanded node (recursively) at position; returns the count. */
    private int addVisibleSubItems(BaseBean bean, int position) {
        // A collapsed node hides its whole subtree, even children that are themselves expanded.
        if (!bean.isExpand) {
            return 0;
        }
        int added = 0;
        for (BaseBean sub : bean.getSubItems()) {
            if (sub == null) {
                continue;
            }
            rows.add(position + added, sub);
            added++;
            // Adding the recursive count places the next sibling after this child's own shown
            // subtree: for A at 0, B goes to 1, D to 2 and C to 3.
            added += addVisibleSubItems(sub, position + added);
        }
        return added;
    }

    /**
     * Removes the rows after position that belong under bean: they run up to the next row of the
     * same or a higher tree level.
     */
    private void removeShownSubItems(BaseBean bean, int position) {
        int next = position + 1;
        while (next < rows.size() && rows.get(next).id > bean.id) {
            // Removing at the same index is enough, since later rows shift down. The scan stops at
            // the first row whose id is not larger, e.g. the next group.
            rows.remove(next);
        }
    }
}
