/*
 * Handles the result of reading a module configuration for a rename. On 0 it takes the parsed
 * ModuleConfigBean, sets the held name on it and passes it to the fragment's saveModuleConfig.
 * Otherwise it shows a failure toast and ends progress and refresh.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.e.base.ModuleConfigParser;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class ModuleNameObserver extends BaseObserver<Integer> {
  final DistributionListFragment fragment;
  final String name;

  ModuleNameObserver(DistributionListFragment fragment, String name) {
    this.fragment = fragment;
    this.name = name;
  }

  @Override
  public void onSuccess(Integer result) {
    // Refresh completion is scheduled first, even when the activity is gone; the failure branches
    // schedule it again.
    fragment.completeRefreshDelayed();
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      return;
    }
    // On success progress is not dismissed here; only the two failure branches close it. A null
    // parsed config counts as a failure and gets a toast without an error text.
    if (result == 0) {
      ModuleConfigBean moduleConfig = ModuleConfigParser.getInstance().getModuleConfig();
      if (moduleConfig != null) {
        moduleConfig.setName(name);
        fragment.saveModuleConfig(moduleConfig);
      } else {
        ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.toast_operation_show_fail), "");
        fragment.dismissProgress();
        fragment.completeRefreshDelayed();
      }
    } else {
      String message = ResourceUtils.getInstance(fragment.appContext).getErrorMessage(fragment.appContext, result);
      ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.toast_operation_show_fail) + message, "");
      fragment.dismissProgress();
      fragment.completeRefreshDelayed();
    }
  }
}
