package drawthink.expandablerecyclerview.listener;

import android.view.View;

/**
 * Stand-in for ExpandableRecyclerView's row listeners. position is the row's adapter position,
 * groupPosition the group's index in the data, childPosition the child's index in its group.
 */
public interface OnRecyclerViewListener {

    /** Taps on group rows and child rows. */
    interface OnItemClickListener {
        void onGroupItemClick(int position, int groupPosition, View view);

        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }

    /**
     * Taps like {@link OnItemClickListener}; for a group, isExpand tells whether the group was open
     * when tapped (the tap then closes it).
     */
    interface OnItemClickListener2 {
        void onGroupItemViewClick(int position, int groupPosition, View view, boolean isExpand);

        void onChildItemViewClick(int position, int groupPosition, int childPosition, View view);
    }

    /** Long presses on group rows and child rows. */
    interface OnItemLongClickListener {
        void onGroupItemLongClick(int position, int groupPosition, View view);

        void onChildItemLongClick(int position, int groupPosition, int childPosition, View view);
    }
}
