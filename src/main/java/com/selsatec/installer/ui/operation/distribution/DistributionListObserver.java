/*
 * Receives the rebuilt group list. If the activity is alive, non-null data replaces the adapter's
 * content, and then progress and refresh are ended.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.base.rx.BaseObserver;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

class DistributionListObserver extends BaseObserver<List<RecyclerViewData>> {
    final DistributionListFragment fragment;

    DistributionListObserver(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<RecyclerViewData> data) {
        fragment.completeRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Null data leaves the adapter showing its current rows.
        if (data != null) {
            fragment.listAdapter.setAllDatas(data);
        }
        fragment.dismissProgress();
        fragment.completeRefreshDelayed();
    }
}
