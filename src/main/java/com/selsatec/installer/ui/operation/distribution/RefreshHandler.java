/*
 * Connects the pull-to-refresh frame to the fragment. A pull is allowed only when
 * PtrDefaultHandler finds the content cannot scroll further up, and each started refresh reloads
 * the data through loadData.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final DistributionListFragment fragment;

    RefreshHandler(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }
}
