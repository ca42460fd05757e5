/*
 * Connects a PtrFrameLayout to TransformerListFragment. A pull is allowed only when
 * PtrDefaultHandler reports that the content can be pulled down, and starting a refresh calls the
 * fragment's loadData.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {
    final TransformerListFragment owner;

    PtrRefreshHandler(TransformerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadData();
    }
}
