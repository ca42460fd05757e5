/*
 * Connects pull-to-refresh on the item-load fragment. A pull is allowed only when
 * PtrDefaultHandler's default check says the content can be pulled down, and starting the refresh
 * prints a trace line and calls the fragment's loadElectricData.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AnalysisRefreshHandler implements PtrHandler {
    private final ItemLoadFragment fragment;

    AnalysisRefreshHandler(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        System.out.println("MainActivity.checkCanDoRefresh");
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        System.out.println("MainActivity.onRefreshBegin");
        fragment.loadElectricData();
    }
}
