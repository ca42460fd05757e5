/*
 * Flattens groups and their children into one row list for a vlayout DelegateAdapter section.
 * getItemCount counts one row per group plus the children of expanded groups. locate maps a flat
 * position back to a group and child index for both the view type and binding. Expansion state is
 * a set of group indices, changed only by the expand and collapse methods, each of which redraws
 * the whole section.
 */
package com.selsatec.installer.recycler.delegate.group;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * vlayout section of groups with child rows: each group is a header row followed by its children
 * while the group is expanded. Groups start collapsed. The subclass supplies the counts and
 * creates and binds group holders (G) and child holders (C).
 */
public abstract class DelegateGroupAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds group indices, not group data, so inserting or removing groups makes the stored
     * indices refer to different groups.
     */
    private final Set<Integer> expandedGroups = new HashSet<>();

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupPosition);

    protected abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(G holder, int groupPosition);

    protected abstract void onBindChildViewHolder(C holder, int groupPosition, int childPosition);

    /** Columns of the grid the child rows are laid out in. */
    public abstract int getSpanCount(int groupPosition, int childPosition);

    /** Columns one child row takes. */
    public abstract int getChildSpanSize(int childPosition);

    public boolean isGroupExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expandedGroups.add(groupPosition);
        // A full redraw is needed because expanding or collapsing shifts the position of every
        // later row.
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expandedGroups.remove(groupPosition);
        notifyDataSetChanged();
    }

    /** Collapses every group, before one is expanded on its own. */
    public void collapseOtherGroups() {
        // Clears all expansion, including any group the caller wants open next, which must then be
        // opened with expandGroup.
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    /** Redraws all rows, e.g. after the groups' data changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int group = 0; group < groups; group++) {
            // Example: three groups with 2, 3 and 1 children, where only group 1 is expanded, give
            // 1 + (1 + 3) + 1 = 6 rows.
            count += 1 + (isGroupExpanded(group) ? getChildCount(group) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative child index marks a group row; both this method and onBindViewHolder walk the
        // groups through locate, so each call takes time linear in the group count.
        return locate(position)[1] < 0 ? GroupAdapterBase.TYPE_GROUP : GroupAdapterBase.TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GroupAdapterBase.TYPE_GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            // The unchecked casts hold only while the subclass creates G holders for TYPE_GROUP
            // and C holders for TYPE_CHILD.
            onBindGroupViewHolder((G) holder, at[0]);
        } else {
            onBindChildViewHolder((C) holder, at[0], at[1]);
        }
    }

    /** {group, child} of a row; child is -1 for the group's own row. */
    private int[] locate(int position) {
        int groups = getGroupCount();
        int start = 0;
        for (int group = 0; group < groups; group++) {
            if (position == start) {
                return new int[]{group, -1};
            }
            int children = isGroupExpanded(group) ? getChildCount(group) : 0;
            // Trace with the example above: position 3 is not group 1's start 1, and 3 <= 1 + 3,
            // so it is child 3 - 1 - 1 = 1 of group 1.
            if (position <= start + children) {
                return new int[]{group, position - start - 1};
            }
            start += 1 + children;
        }
        // Reached when position is at or past the last row.
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }
}
