/*
 * Refreshes the tab indicator of AlertMessageActivity. Only when position equals lastPosition does
 * it first send one result through the installed ComCallback.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.push.StationCallbacks;
import com.shizhefei.view.indicator.Indicator;

/**
 * 页面刷新的Runnable
 */
class PageRefreshRunnable implements Runnable {

    final AlertMessageActivity activity;

    final int position;

    final int lastPosition;

    PageRefreshRunnable(AlertMessageActivity activity, int position, int lastPosition) {
        this.activity = activity;
        this.position = position;
        this.lastPosition = lastPosition;
    }

    @Override
    public void run() {
        if (position == lastPosition) {
            StationCallbacks.ComCallback callback = StationCallbacks.getInstance().getComCallback();
            if (callback != null) {
                // dataType is position + 1 and op_result is -1. With an EmptyEventListener
                // installed, this call has no effect.
                callback.onResult(position + 1, 1037, 1037, "", -1, "");
            }
        }
        // Runs in every case, so the tabs are redrawn even when no result is sent.
        Indicator.IndicatorAdapter adapter = activity.indicatorView.getIndicatorAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
