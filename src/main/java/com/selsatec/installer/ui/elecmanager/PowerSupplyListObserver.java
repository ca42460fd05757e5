/*
 * Hands the built power supply groups to the activity's adapter with setAllDatas, and skips this
 * when the list is null. The refresh is ended on every path, but the adapter and progress are left
 * alone when the activity is finishing.
 */
package com.selsatec.installer.ui.elecmanager;

import com.selsatec.installer.base.rx.BaseObserver;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

class PowerSupplyListObserver extends BaseObserver<List<RecyclerViewData>> {
    private final PowerSupplyActivity activity;

    PowerSupplyListObserver(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RecyclerViewData> viewDatas) {
        if (activity.isFinishing()) {
            activity.finishRefreshDelayed();
            return;
        }
        if (viewDatas != null) {
            activity.adapter.setAllDatas(viewDatas);
        }
        activity.dismissProgress();
        activity.finishRefreshDelayed();
    }
}
