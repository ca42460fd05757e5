/*
 * Applies the station query result to TransformerListFragment. On 0 it loads transformers from
 * TransformerParser, rebuilds the grouped data and passes it to the adapter. Any other result
 * shows a failure toast with the mapped error text. Progress and refresh are closed afterwards.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.e.base.TransformerParser;
import com.selsatec.installer.base.rx.BaseObserver;

class TransformerListObserver extends BaseObserver<Integer> {
  final TransformerListFragment fragment;

  TransformerListObserver(TransformerListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Integer result) {
    // When there is no live activity, only refresh completion is scheduled; progress is not
    // dismissed here.
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      fragment.finishRefreshDelayed();
      return;
    }
    if (result == 0) {
      fragment.transformerList = TransformerParser.getInstance().getTransformers();
      // buildRecyclerData must run before setAllDatas, because it refills recyclerDataList from
      // the new transformerList.
      fragment.buildRecyclerData();
      if (fragment.recyclerDataList != null) {
        fragment.adapter.setAllDatas(fragment.recyclerDataList);
      }
    } else {
      ((DistributionPlantActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.fail_description)
          + com.selsatec.installer.util.ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, result), "");
    }
    fragment.dismissProgress();
    fragment.finishRefreshDelayed();
  }
}
