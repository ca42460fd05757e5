/*
 * Turns an old and a new row count into RecyclerView notifications for any adapter, without
 * looking at the rows themselves.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.support.v7.widget.RecyclerView;

/**
 * Reports a list replaced by one of another length to its adapter: the rows both lists share as
 * changed, and the size difference as rows inserted or removed at the end. An empty new list is
 * left to the caller, which each adapter reports in its own way.
 */
final class RowCountNotifier {
    private RowCountNotifier() {
    }

    static void notifyResized(RecyclerView.Adapter<?> adapter, int oldCount, int newCount) {
        for (int i = 0; i < Math.min(oldCount, newCount); i++) {
            adapter.notifyItemChanged(i);
        }
        // E.g. 3 to 5 gives rows 0–2 changed and notifyItemRangeInserted(3, 2); 4 to 0 gives no
        // call at all.
        if (newCount > oldCount) {
            adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else if (newCount > 0 && newCount < oldCount) {
            adapter.notifyItemRangeRemoved(newCount, oldCount - newCount);
        }
    }
}
