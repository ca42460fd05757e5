/*
 * Connects the pull-to-refresh frame to the station settings screen. A pull is allowed only when
 * the library's default check says the content can be pulled down, and starting a refresh calls
 * the activity's getDeviceType.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StationSettingRefreshHandler implements PtrHandler {
    private final StationSettingActivity activity;

    StationSettingRefreshHandler(StationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getDeviceType();
    }
}
