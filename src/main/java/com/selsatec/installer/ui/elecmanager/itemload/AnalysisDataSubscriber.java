/*
 * Produces the module list for the item-load fragment. It sorts and summarizes with
 * sortAndSummarize, filters the result, stores it in the fragment's mModuleList, emits it once and
 * completes. A null filtered list is emitted as a new empty list, while mModuleList itself stays
 * null.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.ModuleAnalysisBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class AnalysisDataSubscriber implements ObservableOnSubscribe<List<ModuleAnalysisBean>> {
    private final ItemLoadFragment fragment;

    AnalysisDataSubscriber(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ModuleAnalysisBean>> e) {
        List<ModuleAnalysisBean> tempList = fragment.sortAndSummarize();
        fragment.mModuleList = fragment.filterModules(tempList);
        e.onNext(fragment.mModuleList == null ? new ArrayList<>() : fragment.mModuleList);
        e.onComplete();
    }
}
