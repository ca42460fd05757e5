/*
 * Builds the expandable list for the power supply screen by pairing each group from
 * buildItemRanking with the child list at the same index from groupModules. The pairs are stored
 * in the activity's groups list, which is emitted once, followed by completion. Exceptions are
 * printed and passed to onError unless the emitter is already disposed.
 */
package com.selsatec.installer.ui.elecmanager;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class PowerSupplyDataSubscriber implements ObservableOnSubscribe<List<RecyclerViewData>> {
    private final PowerSupplyActivity activity;

    PowerSupplyDataSubscriber(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecyclerViewData>> e) {
        try {
            List groupDatas = activity.buildItemRanking();
            List childDatas = activity.groupModules();
            // Pairs are only rebuilt when both lists exist, are non-empty and have equal sizes.
            // Otherwise the previous groups are emitted unchanged, or an empty list if groups is
            // null. Example: 3 groups and 2 child lists leave the old groups in place.
            if (null != groupDatas && null != childDatas && (groupDatas.size() == childDatas.size()) && 0 < groupDatas.size()) {
                if (activity.groups.size() > 0) {
                    activity.groups.clear();
                }
                for (int i = 0; i < groupDatas.size(); i++) {
                    // Each item starts collapsed (false). The child entry is cast to List, so a
                    // non-list child throws ClassCastException and ends in onError.
                    RecyclerViewData expanderListItem = new RecyclerViewData(groupDatas.get(i), (List) childDatas.get(i), false);
                    activity.groups.add(expanderListItem);
                }

                e.onNext(activity.groups);
                e.onComplete();
            } else {
                e.onNext(activity.groups == null ? new ArrayList<>() : activity.groups);
                e.onComplete();
            }
        } catch (Exception ex) {
            // After an exception the error is passed to the observer through onError.
            ex.printStackTrace();
            if (!e.isDisposed()) {
                e.onError(ex);
            }
        }
    }
}
