/*
 * Takes a list of expandable rows and gives it to the owner's adapter. It calls dismissDelayed
 * first, so that runs even when the result is dropped. It stops if the activity is gone or
 * finishing, and otherwise sets a non-null list and dismisses both progress indicators.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.base.rx.BaseObserver;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

class ModuleListObserver extends BaseObserver<List<RecyclerViewData>>
{
    final AnalysisItemFragment owner;

    ModuleListObserver(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(List<RecyclerViewData> recyclerViewDatas)
    {
        owner.dismissDelayed();
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
        {
            return;
        }
        if (recyclerViewDatas != null)
        {
            owner.adapter.setAllDatas(recyclerViewDatas);
        }
        owner.dismissProgress();
        owner.dismissDelayed();
    }
}
