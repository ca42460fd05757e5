/*
 * Linear layout manager that catches an IndexOutOfBoundsException thrown during a layout pass,
 * logs its message and leaves that pass unfinished. It also reports that predictive item
 * animations are unsupported, so RecyclerView skips the pre-layout pass those animations need.
 */
package com.selsatec.installer.commonwrapper.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selsatec.installer.util.Logger;

/**
 * LinearLayoutManager that survives out-of-step change notifications (RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException during layout): such a layout pass is logged
 * and skipped, and predictive animations, which need exact notifications, are off.
 */
public class RVAvoidBugLinearLayoutManager extends LinearLayoutManager {

    public RVAvoidBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught here; any other failure from the superclass
            // layout still reaches the caller.
            Logger.logError(Logger.getCallerTag(), "--- layout skipped: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
