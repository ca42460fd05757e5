/*
 * Handles the result of loading the plant's cabinets. On 0 it picks the cabinet list for the
 * fragment's plant type, rebuilds the groups and pushes expandableData to the adapter. A nonzero
 * code shows a failure toast with the error text for that code. Both paths end progress and
 * complete the refresh.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.util.ResourceUtils;

class DistributionTypeObserver extends BaseObserver<Integer> {
    final DistributionListFragment fragment;

    DistributionTypeObserver(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        // The refresh is completed before the activity check, so it also stops when the fragment
        // is detached.
        fragment.completeRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        switch (mainResult) {
            case 0:
                // A code of 0 with no plant bean is shown as a failure using the error text for
                // -1. That path ends progress and refresh itself, because it returns before the
                // shared calls at the bottom.
                if (fragment.mainFragmentBean == null) {
                    fragment.dismissProgress();
                    fragment.completeRefreshDelayed();
                    ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.set_failed) +
                            ResourceUtils.getInstance(fragment.appContext).getErrorMessage(fragment.appContext,
                                    -1), "");
                    return;
                }
                // Pick the cabinet list that belongs to the plant type
                switch (fragment.mainFragmentBean.getType()) {
                    case 1:
                        fragment.cabinetList = CabinetParser.getInstance().getCabinets1();
                        fragment.rebuildGroups();
                        break;
                    case 2:
                        fragment.cabinetList = CabinetParser.getInstance().getCabinets3();
                        fragment.rebuildGroups();
                        break;
                    case 3:
                        fragment.cabinetList = CabinetParser.getInstance().getCabinets2();
                        fragment.rebuildGroups();
                        break;
                    case 4:
                        fragment.cabinetList = CabinetParser.getInstance().getCabinets4();
                        fragment.rebuildGroups();
                        break;
                    case 5:
                        fragment.cabinetList = CabinetParser.getInstance().getCabinets5();
                        fragment.rebuildGroups();
                        break;
                    // An unknown type skips rebuildGroups and keeps the previous cabinetList.
                    default:
                        break;
                }
                // The adapter gets expandableData even when the type was unknown, as long as the
                // data exists.
                if (fragment.expandableData != null) {
                    fragment.listAdapter.setAllDatas(fragment.expandableData);
                }
                break;
            default:
                ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.set_failed) +
                        ResourceUtils.getInstance(fragment.appContext).getErrorMessage(fragment.appContext, mainResult), "");
                break;
        }

        // Reached after both the success and the failure toast, so progress and refresh always end
        // here on those paths.
        fragment.dismissProgress();
        fragment.completeRefreshDelayed();
    }
}
