/*
 * Handles the result of saving a module configuration. On 0 it shows a success toast, copies the
 * config's name into the selected ElectricBean as its sub-metering name and refreshes the list
 * adapter. Otherwise it shows a failure toast with the mapped error text. Both paths close
 * progress and schedule refresh completion.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

class ModuleSubMeteringObserver extends BaseObserver<Integer> {
  final DistributionListFragment fragment;
  final ModuleConfigBean moduleConfig;

  ModuleSubMeteringObserver(DistributionListFragment fragment, ModuleConfigBean bean) {
    this.fragment = fragment;
    this.moduleConfig = bean;
  }

  @Override
  public void onSuccess(Integer result) {
    // Completion is scheduled before the finishing check, so the refresh ends even when the
    // activity is gone; it is scheduled again at the end.
    fragment.completeRefreshDelayed();
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      return;
    }
    if (result == 0) {
      ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.toast_operation_show_success), "");
      if (fragment.expandableData != null) {
        // The child is looked up by the fragment's selectedGroupIndex and selectedChildIndex,
        // which must still index a valid group.
        ElectricBean electricBean = (ElectricBean) fragment.expandableData.get(fragment.selectedGroupIndex).getChild(fragment.selectedChildIndex);
        if (electricBean != null) {
          // A null config stores an empty name.
          String name = moduleConfig != null ? moduleConfig.getName() : "";
          electricBean.setUserSubMeteringName(name);
        }
        if (fragment.listAdapter != null) {
          fragment.listAdapter.notifyDataSetChanged();
        }
      }
    } else {
      String message = ResourceUtils.getInstance(fragment.appContext).getErrorMessage(fragment.appContext, result);
      ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.toast_operation_show_fail) + message, "");
    }
    fragment.dismissProgress();
    fragment.completeRefreshDelayed();
  }
}
