/*
 * Acts on a response code after calling dismissDelayed and checking the activity. Code 0 goes on
 * to owner.loadItems. Any other code leaves the adapter with an empty list and dismisses both
 * progress indicators.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.base.rx.BaseObserver;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.ArrayList;

class ResultObserver extends BaseObserver<Integer>
{
    final AnalysisItemFragment owner;

    ResultObserver(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer responseCode)
    {
        owner.dismissDelayed();
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
        {
            return;
        }
        switch (responseCode)
        {
            case 0:
                owner.loadItems();
                break;

            default:
                // An empty list replaces the rows, so a failed request does not leave rows from an
                // earlier load on screen.
                owner.adapter.setAllDatas(new ArrayList<RecyclerViewData>());
                owner.dismissProgress();
                owner.dismissDelayed();
                break;
        }
    }
}
