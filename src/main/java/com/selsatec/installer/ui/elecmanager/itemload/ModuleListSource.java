/*
 * Builds the expandable rows. It pairs item i with module group i into a collapsed
 * RecyclerViewData and stores the result in the owner's expandableData, clearing that list first.
 * Any mismatch, null, empty input or exception makes it emit a new empty list instead, and every
 * path calls onComplete.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class ModuleListSource implements ObservableOnSubscribe<List<RecyclerViewData>>
{
    final AnalysisItemFragment owner;

    ModuleListSource(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecyclerViewData>> e)
    {
        try
        {
            List itemList = owner.buildItemList();
            List moduleList = owner.buildModuleList();
            // Both lists must be non-null, non-empty and the same size. An item list of 3 with a
            // module list of 2 produces an empty result.
            if (itemList != null && moduleList != null && itemList.size() == moduleList.size() && itemList.size() > 0)
            {
                if (owner.expandableData.size() > 0)
                {
                    owner.expandableData.clear();
                }
                for (int i = 0; i < itemList.size(); i++)
                {
                    RecyclerViewData data = new RecyclerViewData(
                            itemList.get(i),
                            (List) moduleList.get(i),
                            false);
                    owner.expandableData.add(data);
                }
                // Emits the owner's own list rather than a copy, so the next build clears and
                // refills this same object.
                e.onNext(owner.expandableData);
                e.onComplete();
            } else
            {
                e.onNext(new ArrayList<RecyclerViewData>());
                e.onComplete();
            }
        } catch (Exception err)
        {
            err.printStackTrace();
            e.onNext(new ArrayList<RecyclerViewData>());
            e.onComplete();
        }
    }
}
