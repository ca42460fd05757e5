/*
 * Wires pull gestures on a TwinklingRefreshLayout to DeviceManagerActivity. Pulling down stamps
 * the header with the current time and reloads manufacturers through loadManufacturers. Pulling up
 * is finished immediately without loading anything.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class DeviceRefreshListener extends RefreshListenerAdapter {

    private final DeviceManagerActivity activity;

    DeviceRefreshListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Ends the load-more state straight away, so the footer does not stay in its loading
        // state.
        if (refreshLayout != null) refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null) refreshLayout.setHeaderLayoutTextViewTime(DateUtils.nowDateTime());
        activity.loadManufacturers();
    }
}
