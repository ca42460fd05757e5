/*
 * On any result code, completes the refresh and then reloads the fragment's list through
 * refreshList, provided the hosting activity is still alive. The code's value is not inspected.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.base.rx.BaseObserver;

class DistributionFragmentObserver extends BaseObserver<Integer> {
    final DistributionListFragment fragment;

    DistributionFragmentObserver(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        fragment.completeRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshList();
    }
}
