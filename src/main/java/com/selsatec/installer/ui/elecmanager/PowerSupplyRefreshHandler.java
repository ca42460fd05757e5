/*
 * Connects pull-to-refresh on the power supply screen to the activity. A pull is allowed only when
 * PtrDefaultHandler's default check says the content can be pulled down, and starting the refresh
 * calls the activity's loadData.
 */
package com.selsatec.installer.ui.elecmanager;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PowerSupplyRefreshHandler implements PtrHandler {
    private final PowerSupplyActivity activity;

    PowerSupplyRefreshHandler(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        System.out.println("MainActivity.checkCanDoRefresh");
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadData();
    }
}
