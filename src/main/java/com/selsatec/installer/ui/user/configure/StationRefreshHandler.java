/*
 * Connects pull-to-refresh on a PtrFrameLayout to StationConfigureActivity. A pull may start only
 * when PtrDefaultHandler's standard check says the content can be pulled down. Each refresh
 * reloads the details of the station captured at construction, not any station chosen later.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StationRefreshHandler implements PtrHandler {

    private final StationConfigureActivity activity;
    private final StationBean station;

    StationRefreshHandler(StationConfigureActivity activity, StationBean station) {
        this.activity = activity;
        this.station = station;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadStationDetails(station);
    }
}
