/*
 * Extends vlayout's layout manager so that one failing layout pass is logged instead of crashing
 * the app, and declares no predictive item animations.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.selsatec.installer.util.Logger;

/**
 * VirtualLayoutManager that survives the sections' out-of-step change notifications: the
 * adapters clear their lists and report the removal separately, which can make RecyclerView's
 * layout throw "Inconsistency detected". Such a layout pass is logged and skipped (the next
 * notifyDataSetChanged lays the rows out again), and predictive animations, which need exact
 * notifications, are off.
 */
public class FixedVirtualLayoutManager extends VirtualLayoutManager {

    public FixedVirtualLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            Logger.logError(Logger.getCallerTag(), "--- layout skipped: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass it runs for predictive
        // change animations.
        return false;
    }
}
