/*
 * Handles the result code of a cabinet rename. On 0 it shows a success toast, writes the new name
 * into the cabinet of the selected group and redraws the list. Any other code shows the failure
 * text followed by the error message for that code. The refresh is completed before the activity
 * check, so a detached fragment still stops its pull-to-refresh.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.util.ResourceUtils;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

class CabinetNameObserver extends BaseObserver<Integer> {
    final DistributionListFragment fragment;
    /**
     * Name written into the selected cabinet when the result is 0.
     */
    final String cabinetName;

    CabinetNameObserver(DistributionListFragment fragment, String cabinetName) {
        this.fragment = fragment;
        this.cabinetName = cabinetName;
    }

    @Override
    public void onSuccess(Integer mainResult) {
        fragment.completeRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        switch (mainResult) {
            case 0:
                ((DistributionPlantActivity) fragment.getActivity())
                        .showToast(fragment.appContext.getString(R.string.modify_success), "");
                // 刷新显示的机柜名称
                if (fragment.expandableData != null) {
                    // selectedGroupIndex must be a valid index into expandableData, or get throws.
                    CabinetBean cabinet = (CabinetBean) fragment.expandableData.get(fragment.selectedGroupIndex).getGroupData();
                    if (cabinet != null) {
                        cabinet.setCabinetName(cabinetName);
                    }
                    if (fragment.listAdapter != null) {
                        fragment.listAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                // The toast is the failure string with the code-specific error text appended.
                String msg = fragment.appContext.getString(R.string.modify_failure) +
                        ResourceUtils.getInstance(fragment.appContext).getErrorMessage(fragment.appContext, mainResult);
                ((DistributionPlantActivity) fragment.getActivity()).showToast(msg, "");
                break;
        }

        fragment.dismissProgress();
        fragment.completeRefreshDelayed();
    }
}
