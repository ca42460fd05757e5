package drawthink.expandablerecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExpandableRecyclerView's BaseRecyclerViewAdapter: shows a two-level list
 * ({@link RecyclerViewData} groups with children) in a RecyclerView. Each group is a row followed,
 * while it is open, by one row per child. Tapping a group with children opens or closes it; when
 * {@link #canExpandAll()} is false, opening one group closes the others. Taps and long presses
 * also go to the listeners.
 * <p>
 * Rows are worked out from {@link #allDatas} on every call, so changing the groups (or their
 * children) and calling notifyDataSetChanged() is enough to show the change.
 *
 * @param <T> group data type
 * @param <S> child data type
 * @param <VH> holder type for both kinds of row
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_PARENT = BaseViewHolder.VIEW_TYPE_PARENT;
    public static final int VIEW_TYPE_CHILD = BaseViewHolder.VIEW_TYPE_CHILD;

    protected Context ctx;
    protected List<RecyclerViewData> allDatas;

    private OnRecyclerViewListener.OnItemClickListener itemClickListener;
    private OnRecyclerViewListener.OnItemClickListener2 itemClickListener2;
    private OnRecyclerViewListener.OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerViewAdapter(Context ctx, List<RecyclerViewData> datas) {
        this.ctx = ctx;
        this.allDatas = datas == null ? new ArrayList<RecyclerViewData>() : datas;
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context ctx, View view, int viewType);

    /** Fills a group row: groupPos is the group's index, position the row's adapter position. */
    public abstract void onBindGroupHolder(VH holder, int groupPos, int position, T groupData);

    /** Fills a child row: position is the row's adapter position, childPos the child's index in its group. */
    public abstract void onBindChildpHolder(VH holder, int groupPos, int position, int childPos, S childData);

    /** Whether several groups may be open at once (false: opening one closes the others). */
    public boolean canExpandAll() {
        return false;
    }

    public List<RecyclerViewData> getAllDatas() {
        return allDatas;
    }

    /** Replaces the groups and shows them. */
    public void setAllDatas(List<RecyclerViewData> datas) {
        this.allDatas = datas == null ? new ArrayList<RecyclerViewData>() : datas;
        notifyDataSetChanged();
    }

    public void notifyRecyclerViewData() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener2 listener) {
        this.itemClickListener2 = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewListener.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /** {group index, child index or -1 for the group row} of an adapter position, or null. */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; g < allDatas.size(); g++) {
            RecyclerViewData group = allDatas.get(g);
            if (row == position) {
                return new int[]{g, -1};
            }
            row++;
            if (group != null && group.isExpand()) {
                int childCount = group.getChildCount();
                if (position < row + childCount) {
                    return new int[]{g, position - row};
                }
                row += childCount;
            }
        }
        return null;
    }

    /** Adapter position of a group's row. */
    public int getGroupRowPosition(int groupPos) {
        int row = 0;
        for (int g = 0; g < groupPos && g < allDatas.size(); g++) {
            RecyclerViewData group = allDatas.get(g);
            row++;
            if (group != null && group.isExpand()) {
                row += group.getChildCount();
            }
        }
        return row;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerViewData group : allDatas) {
            count++;
            if (group != null && group.isExpand()) {
                count += group.getChildCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] where = locate(position);
        return where != null && where[1] >= 0 ? VIEW_TYPE_CHILD : VIEW_TYPE_PARENT;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == VIEW_TYPE_CHILD ? getChildView(parent) : getGroupView(parent);
        return createRealViewHolder(ctx, view, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        int[] where = locate(position);
        if (where == null) {
            return;
        }
        final int groupPos = where[0];
        final int childPos = where[1];
        RecyclerViewData group = allDatas.get(groupPos);
        if (childPos < 0) {
            onBindGroupHolder(holder, groupPos, position, group == null ? null : (T) group.getGroupData());
        } else {
            onBindChildpHolder(holder, groupPos, position, childPos, (S) group.getChild(childPos));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (childPos < 0) {
                    onGroupClicked(groupPos, adapterPosition, v);
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onChildItemClick(adapterPosition, groupPos, childPos, v);
                    }
                    if (itemClickListener2 != null) {
                        itemClickListener2.onChildItemViewClick(adapterPosition, groupPos, childPos, v);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener == null) {
                    return false;
                }
                int adapterPosition = holder.getAdapterPosition();
                if (childPos < 0) {
                    itemLongClickListener.onGroupItemLongClick(adapterPosition, groupPos, v);
                } else {
                    itemLongClickListener.onChildItemLongClick(adapterPosition, groupPos, childPos, v);
                }
                return true;
            }
        });
    }

    private void onGroupClicked(int groupPos, int adapterPosition, View v) {
        RecyclerViewData group = allDatas.get(groupPos);
        boolean wasExpanded = group != null && group.isExpand();
        if (group != null && group.hasChilds()) {
            if (!wasExpanded && !canExpandAll()) {
                for (RecyclerViewData other : allDatas) {
                    if (other != null && other != group) {
                        other.setExpand(false);
                    }
                }
            }
            group.setExpand(!wasExpanded);
            notifyDataSetChanged();
        }
        if (itemClickListener != null) {
            itemClickListener.onGroupItemClick(adapterPosition, groupPos, v);
        }
        if (itemClickListener2 != null) {
            itemClickListener2.onGroupItemViewClick(adapterPosition, groupPos, v, wasExpanded);
        }
    }
}
